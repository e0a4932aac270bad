package app.listeners;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

import lb.library.scroller.EasyRecyclerViewSidebar;
import sections.SectionInfo;
import sections.ImageSection;

/**
 * Jumps the favorites list to the touched sidebar section.
 */
public class FavSidebarListener implements EasyRecyclerViewSidebar.OnTouchSectionListener {

    final FavActivity activity;

    public FavSidebarListener(FavActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onTouchLetterSection(int i, SectionInfo section) {

        int i2 = section.index;
        // An index of -1 means no section, so nothing happens.
        if (i2 != -1) {
            FavActivity contactActivity = activity;
            // The jump and a 50 ms buzz happen only when the section changes, so dragging within
            // one letter does not buzz repeatedly.
            if (contactActivity.searchOffset != i2) {
                activity.contactList.setSelection(contactActivity.adapter.getPositionForSection(i2));
                Vibrator vibrator = (Vibrator) activity.getSystemService("vibrator");
                // From API 26 vibrate takes a VibrationEffect; -1 is the default amplitude.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, -1));
                } else {
                    vibrator.vibrate(50);
                }
            }
            activity.searchOffset = section.index;
        }
    }

    @Override
    public void onTouchImageSection(int i, ImageSection imageSection) {

    }
}
