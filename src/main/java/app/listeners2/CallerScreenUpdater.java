/*
 * Fills the call screen with a caller's name, number and photo while the call is not yet loaded,
 * and otherwise hands over to updateUi. Every input is fixed at construction, so the Runnable can
 * run later with the values it was built with.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.R;

public final class CallerScreenUpdater implements Runnable {
    public final ParentCallActivity activity;
    public final String name;
    public final String number;
    public final String imageUrl;

    public CallerScreenUpdater(ParentCallActivity activity, String name, String number, String imageUrl) {
        this.activity = activity;
        this.name = name;
        this.number = number;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        ParentCallActivity activity = this.activity;
        String name = this.name;
        String number = this.number;
        String imageUrl = this.imageUrl;

        // Placeholder filling happens only while callLoaded is false; updateUi is reached only
        // when callLoaded is true, either on entry or by the time the fill ends.
        if (!activity.callLoaded) {
            activity.phoneAccountImage.setImageDrawable(activity.background);
            // With a name, the name becomes the title and the subtitle joins pendingNumber and
            // number with a separator, e.g. pendingNumber "X" and number "555" give "X ⦁ 555";
            // without a name, the number becomes the title and pendingNumber the subtitle.
            if (name != null) {
                activity.contactNameView.setText(name);
                activity.contactNumberView.setText(activity.pendingNumber + " \u2981 " + number);
            } else {
                activity.contactNameView.setText(number);
                activity.contactNumberView.setText(activity.pendingNumber);
            }
            // Glide loads the URL as a center-cropped bitmap using the application context; a null
            // URL shows the default contact drawable instead.
            if (imageUrl != null) {
                com.bumptech.glide.Glide.with(activity.getApplicationContext()).asBitmap().load(imageUrl).centerCrop().into(activity.userImage);
            } else {
                activity.userImage.setImageResource(R.drawable.contdefault);
            }
            if (!activity.callLoaded) {
                return;
            }
        }

        activity.updateUi();
    }
}
