/*
 * Passes a click to the individual preview screen's onChangeThemeClick with the clicked view; the
 * listener holds only that screen, set once at construction.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.IndividualPreviewActivity;

public final class IndividualPreviewChangeThemeClickListener implements View.OnClickListener {
    public final IndividualPreviewActivity activity;

    public IndividualPreviewChangeThemeClickListener(IndividualPreviewActivity individualPreviewActivity) {
        this.activity = individualPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onChangeThemeClick(view);
    }
}
