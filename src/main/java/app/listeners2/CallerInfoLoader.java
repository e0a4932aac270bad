/*
 * Looks up the contact name and photo for a call's number and posts a ContactHeaderUpdater through
 * runOnUiThread, which fills the given name and photo views. Both lookups go through CallUtils
 * with the activity as context.
 */
package app.listeners2;

import android.app.Activity;
import android.telecom.Call;

import app.calls4.CallUtils;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CallerInfoLoader implements Runnable {

    public final Call call;
    public final Activity activity;
    public final MaterialTextView nameView;
    public final CircleImageView photoView;

    public CallerInfoLoader(Call call, Activity activity, MaterialTextView nameView, CircleImageView photoView) {
        this.call = call;
        this.activity = activity;
        this.nameView = nameView;
        this.photoView = photoView;
    }

    @Override
    public final void run() {
        Call call = this.call;
        Activity activity = this.activity;
        MaterialTextView nameView = this.nameView;
        CircleImageView photoView = this.photoView;
        // A withheld or private number has no handle, so no number.
        if (call.getDetails().getHandle() == null) return;
        String schemeSpecificPart = call.getDetails().getHandle().getSchemeSpecificPart();
        // The photo lookup is made with the number exactly as read from the handle.
        String photoUri = CallUtils.getContactPhotoUri(activity, schemeSpecificPart);
        // No UI update is posted when the handle has no scheme-specific part.
        if (schemeSpecificPart != null) {
            activity.runOnUiThread(new ContactHeaderUpdater(CallUtils.lookupContactName(activity, schemeSpecificPart), nameView, schemeSpecificPart, photoUri, activity, photoView));
        }
    }
}
