package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.R;

/**
 * Fills the caller views while callLoaded is false and calls updateUi once it is true.
 */
public final class CallerScreenUpdater implements Runnable {
    public final ParentCallActivity activity;
    public final String name;
    public final String call;
    public final String imageUrl;

    public CallerScreenUpdater(ParentCallActivity activity, String name, String call, String imageUrl) {
        this.activity = activity;
        this.name = name;
        this.call = call;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        ParentCallActivity kvRef = this.activity;
        String finalName = this.name;
        String finalCall = this.call;
        String finalImageUrl = this.imageUrl;

        if (!kvRef.callLoaded) {
            kvRef.phoneAccountImage.setImageDrawable(kvRef.background);
            // With a name, the name line shows it and the number line joins pendingNumber and
            // call. Without one, call takes the name line.
            if (finalName != null) {
                kvRef.contactNameView.setText(finalName);
                kvRef.contactNumberView.setText(kvRef.pendingNumber + " \u2981 " + finalCall);
            } else {
                kvRef.contactNameView.setText(finalCall);
                kvRef.contactNumberView.setText(kvRef.pendingNumber);
            }
            // A non-null URL replaces the picture; null falls back to contdefault.
            if (finalImageUrl != null) {
                com.bumptech.glide.Glide.with(kvRef.getApplicationContext()).asBitmap().load(finalImageUrl).centerCrop().into(kvRef.userImage);
            } else {
                kvRef.userImage.setImageResource(R.drawable.contdefault);
            }
            // If callLoaded was true from the start, the views above are skipped and updateUi runs
            // directly.
            if (!kvRef.callLoaded) {
                return;
            }
        }

        kvRef.updateUi();
    }
}
