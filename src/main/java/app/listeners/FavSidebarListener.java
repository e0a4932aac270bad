/*
 * Jumps the favorites list to the section touched on the sidebar letter index and gives a 50 ms
 * vibration whenever the touched section changes. The activity's searchOffset remembers the last
 * section, so dragging within one letter neither re-scrolls nor buzzes again.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

import lb.library.scroller.EasyRecyclerViewSidebar;
import sections.SectionInfo;
import sections.ImageSection;

public class FavSidebarListener implements EasyRecyclerViewSidebar.OnTouchSectionListener {

    final FavActivity activity;

    public FavSidebarListener(FavActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onTouchLetterSection(int i, SectionInfo section) {

        int sectionIndex = section.index;
        // A section index of -1 is ignored entirely and leaves searchOffset unchanged.
        if (sectionIndex != -1) {
            FavActivity favActivity = activity;
            if (favActivity.searchOffset != sectionIndex) {
                // The adapter maps the section index to a list position before the list scrolls
                // there.
                activity.contactList.setSelection(favActivity.adapter.getPositionForSection(sectionIndex));
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                // VibrationEffect needs API 26; older devices use the duration-only call with the
                // same 50 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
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
