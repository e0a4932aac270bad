/*
 * Forwards a click to CategoriesVideoActivity.onBackButtonClicked with the clicked view; what
 * going back does is decided by the activity.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CategoriesVideoActivity;

public final class CategoriesVideoBackClickListener implements View.OnClickListener {
    public final CategoriesVideoActivity activity;

    public CategoriesVideoBackClickListener(CategoriesVideoActivity categoriesVideoActivity) {
        this.activity = categoriesVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackButtonClicked(view);
    }
}
