/*
 * Connects the add button of the quick-response screen to its activity, holding only that
 * reference.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.QuickResponseActivity;

public final class QuickResponseAddClickListener implements View.OnClickListener {

    /**
     * Final, and a null value fails only when a click arrives, as a NullPointerException.
     */
    public final QuickResponseActivity activity;

    public QuickResponseAddClickListener(QuickResponseActivity activity) {
        this.activity = activity;
    }

    /**
     * Only forwards to QuickResponseActivity.onAddClick; change click behaviour there.
     */
    @Override
    public void onClick(View view) {
        this.activity.onAddClick(view);
    }
}
