package app.media;

import android.telecom.Call;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.R;
import com.bumptech.glide.Glide;

import app.calls.CallHelper;
import app.calls4.CallUtils;

/**
 * Refreshes the call screen's header for the current call: a conference shows its title and the
 * button that manages it; a single call shows the contact's name, number and photo.
 */
public final class CallHeaderRefresher implements Runnable {
    public final ParentCallActivity activity;

    public CallHeaderRefresher(ParentCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ParentCallActivity screen = activity;
        Call call = CallHelper.getCurrentCall(screen.getApplicationContext());
        if (call == null) return;
        if (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
            screen.contactNameView.setText("Conference Call");
            screen.contactNumberView.setText("");
            screen.userImage.setImageResource(R.drawable.contdefault);
            screen.conferenceInfoButton.setVisibility(View.VISIBLE);
            return;
        }
        screen.conferenceInfoButton.setVisibility(View.GONE);
        // A withheld caller has no number: no name, number or photo of another call stays.
        if (call.getDetails().getHandle() == null) {
            screen.showWithheldCaller();
            return;
        }
        String number = call.getDetails().getHandle().getSchemeSpecificPart();
        String name = CallUtils.lookupContactName(screen.getApplicationContext(), number);
        screen.contactNameView.setText(name != null ? name : number);
        screen.contactNumberView.setText(name != null ? number : "");
        String photoUri = null;
        try {
            photoUri = CallUtils.getContactPhotoUri(screen, number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photoUri != null) {
            Glide.with(screen.getApplicationContext()).load(photoUri).into(screen.userImage);
        } else {
            screen.userImage.setImageResource(R.drawable.contdefault);
        }
    }
}
