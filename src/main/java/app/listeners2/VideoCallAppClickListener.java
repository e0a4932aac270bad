package app.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One app of the video-call sheet: closes the sheet and starts the video call in that app.
 */
public final class VideoCallAppClickListener implements View.OnClickListener {
    public final VideoCallSession session;
    public final String packageName;
    public final BottomSheetDialog dialog;

    public VideoCallAppClickListener(VideoCallSession session, String packageName, BottomSheetDialog dialog) {
        this.session = session;
        this.packageName = packageName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        session.start(packageName);
    }
}
