/*
 * Handles touches on the contacts sidebar index. A letter section that differs from the last one
 * touched scrolls the list to that section's start and gives a short vibration. Image sections are
 * ignored.
 */
package app.callscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import lb.library.scroller.EasyRecyclerViewSidebar;
import sections.SectionInfo;
import sections.ImageSection;

public class SidebarSectionListener implements EasyRecyclerViewSidebar.OnTouchSectionListener {

    public final ContactsScreenController controller;

    public SidebarSectionListener(ContactsScreenController controller) {
        this.controller = controller;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onTouchLetterSection(int i, SectionInfo section) {
        int position = section.index;
        // An index of -1 is skipped entirely and leaves selectedSection unchanged.
        if (position != -1) {
            // Jump to the section and give a short haptic tick when it changes
            if (controller.selectedSection != position) {
                // The sidebar index is mapped through the adapter to a list position before
                // selecting it.
                controller.contactsList.setSelection(controller.contactsAdapter.getPositionForSection(position));
                Vibrator vibrator = (Vibrator) controller.activity.getSystemService(Context.VIBRATOR_SERVICE);
                // API 26 and later use a 50 ms one-shot VibrationEffect at default amplitude.
                // Older devices use the plain 50 ms duration call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(50);
                }
            }

            // Updated even when the value is unchanged, so repeated touches on the same letter
            // neither scroll nor vibrate.
            controller.selectedSection = section.index;
        }
    }

    @Override
    public void onTouchImageSection(int i, ImageSection section) {
    }

}
