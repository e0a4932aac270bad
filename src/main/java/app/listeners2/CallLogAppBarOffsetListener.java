/*
 * Reacts to the call log app bar scrolling by setting the toolbar background to white and toggling
 * bottomLine, both reached as public fields of the activity.
 */
package app.listeners2;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallLogActivity;

public final class CallLogAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CallLogActivity activity;

    public CallLogAppBarOffsetListener(CallLogActivity callLogActivity) {
        this.activity = callLogActivity;
    }

    // Shows the bottom line only when the app bar is fully collapsed.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CallLogActivity activity = this.activity;
        // The bar counts as fully collapsed when the offset's absolute value equals the total
        // scroll range, e.g. offset -168 with range 168 gives 0 here and shows the line.
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.white, null));
            activity.bottomLine.setVisibility(View.VISIBLE);
            return;
        }

        // Both branches set the same white color, so only the line's visibility depends on the
        // offset; GONE also frees the line's layout space.
        activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.white, null));
        activity.bottomLine.setVisibility(View.GONE);
    }
}
