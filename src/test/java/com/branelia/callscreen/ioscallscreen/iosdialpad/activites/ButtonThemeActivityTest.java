/*
 * Checks that tapping a style in the button-theme list saves that style's three image paths to
 * shared preferences and moves the selection mark to the tapped row. The real activity is built
 * through Robolectric and laid out by idling the main looper. The tap is a real touch gesture, so
 * the list's own click handling runs.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonThemeActivityTest {

    @Test
    public void tappedStyleIsStoredAndMarked() {
        ButtonThemeActivity activity = Robolectric.buildActivity(ButtonThemeActivity.class).setup().get();
        RecyclerView grid = activity.themeList;
        // Runs pending main-thread work so the list has laid out its rows before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        // Before any tap, the first row carries the mark.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.loutSelected).getVisibility());

        // The row at index 1 is expected to save the style1 images in all three folders.
        tap(grid, grid.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = activity.getSharedPreferences("app.VideoStatusPref", 0);
        assertEquals("file:///android_asset/btnthumb/style1.png", prefs.getString("SelectedCall", null));
        assertEquals("file:///android_asset/btngreen/style1.png", prefs.getString("CallGreen", null));
        assertEquals("file:///android_asset/btnred/style1.png", prefs.getString("CallRed", null));
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.loutSelected).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.loutSelected).getVisibility());
    }

    /** A finger down and up on the middle of the view, as the touch screen delivers it to the list. */
    static void tap(RecyclerView list, View view) {
        // Centre of the row in the list's coordinates, e.g. left 0 and right 300 give x 150; the
        // 2f keeps half pixels.
        float x = (view.getLeft() + view.getRight()) / 2f;
        float y = (view.getTop() + view.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, so the list treats them as a single gesture. The up
        // comes 50 ms later, a short press rather than a long one.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
