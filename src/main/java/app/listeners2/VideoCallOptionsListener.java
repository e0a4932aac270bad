/*
 * Builds and shows a bottom sheet of installed video-calling apps for the current call. It stops
 * early when the call is missing or is a conference, when the number is withheld, or when no
 * contact matches the number. It then stores two contact data ids on the CallAudioRouter and keeps
 * only the entries of NetworkUtils.supportedPackages that are installed. It adds one
 * icon-and-label tile per app, each with a VideoCallAppClickListener built from one shared
 * VideoCallSession, the package name and the sheet.
 */
package app.listeners2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telecom.Call;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;
import java.util.List;

import audio.CallAudioRouter;
import app.calls.NetworkUtils;
import app.calls4.CallUtils;

public final class VideoCallOptionsListener implements View.OnClickListener {
    public final CallAudioRouter router;

    public VideoCallOptionsListener(CallAudioRouter router) {
        this.router = router;
    }

    @Override
    public final void onClick(View v) {
        CallAudioRouter router = this.router;
        if(router.call == null || router.call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE)){
            return;
        }
        // A withheld caller has no number, so no contact and no sheet.
        if(router.call.getDetails().getHandle() == null){
            return;
        }

        // The lookup uses the handle's scheme-specific part, for example "+15551234567" from a
        // "tel:+15551234567" handle. When no contact name matches, the click ends here.
        String lookupContactName = CallUtils.lookupContactName(router.activity,
                router.call.getDetails().getHandle().getSchemeSpecificPart());

        if(lookupContactName == null){
            return;
        }
        // Both ids are stored on the router before the sheet is built; the per-app listeners
        // below are created from that same router.
        router.whatsappDataId = CallUtils.findContactDataId(lookupContactName,
                "vnd.android.cursor.item/vnd.com.whatsapp.video.call", router.activity);
        router.whatsappBusinessDataId = CallUtils.findContactDataId(lookupContactName,
                "vnd.android.cursor.item/vnd.com.whatsapp.w4b.video.call", router.activity);

        BottomSheetDialog dialog;
        LinearLayout videoCallLayout;
        ParentCallActivity activity = router.activity;
        VideoCallSession videoCallSession = new VideoCallSession(router);
        List<String> installedPackages = new ArrayList<>();
        // getApplicationInfo throws NameNotFoundException for a package that is not installed, and
        // that exception is printed and the package skipped.
        for (String packageName : NetworkUtils.supportedPackages) {
            boolean installed = false;
            try {
                activity.getPackageManager().getApplicationInfo(packageName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (installed) {
                installedPackages.add(packageName);
            }
        }
        // With no app installed, a toast is shown and no sheet is built.
        if (installedPackages.size() == 0) {
            Toast.makeText(activity, activity.getString(R.string.no_app_video_call), Toast.LENGTH_SHORT).show();
            return;
        }
        View dialogView = activity.getLayoutInflater().inflate(R.layout.video_call_dialog, null, false);
        dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        dialog.setContentView(dialogView);
        videoCallLayout = dialog.findViewById(R.id.lout_video_call);
        if (videoCallLayout != null) {
            // Clears any views that came from the layout file, so only the generated tiles remain.
            videoCallLayout.removeAllViews();
            for (String packageName : installedPackages) {
                // Each package is checked again while the sheet is built, so one removed since the
                // first pass gets no tile, although the widths still divide by the first count.
                boolean installed = false;
                try {
                    activity.getPackageManager().getApplicationInfo(packageName, 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }
                if (installed) {
                    try {
                        PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
                        // The screen width is split evenly over the first-pass count, which is at
                        // least 1 here. Example: 1080 px across 3 apps gives 360 px per tile.
                        int itemWidth = ICallApplication.getAppContext().getResources().getDisplayMetrics().widthPixels / installedPackages.size();
                        View itemView = activity.getLayoutInflater().inflate(R.layout.item_video_call, null);
                        videoCallLayout.addView(itemView, new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                        ImageView imageView = itemView.findViewById(R.id.imageView);
                        TextView textView = itemView.findViewById(R.id.tv_title);
                        // When loading the icon or label fails, the error is printed, and the tile
                        // keeps what the layout set but still gets its click handler.
                        try {
                            imageView.setImageDrawable(packageInfo.applicationInfo.loadIcon(activity.getPackageManager()));
                            textView.setText(packageInfo.applicationInfo.loadLabel(activity.getPackageManager()));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        imageView.setOnClickListener(new VideoCallAppClickListener(videoCallSession, packageName, dialog));
                    } catch (PackageManager.NameNotFoundException e4) {
                        e4.printStackTrace();
                    }
                }
            }
            // The sheet is shown only when the lout_video_call container is found. Otherwise it is
            // built but never displayed.
            dialog.show();
        }
    }
}
