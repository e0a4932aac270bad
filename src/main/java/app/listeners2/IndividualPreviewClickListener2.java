package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.IndividualPreviewActivity;

/**
 * Forwards clicks to the activity's remove-theme handler, passing the view unchanged.
 */
public final class IndividualPreviewClickListener2 implements View.OnClickListener {

    public final IndividualPreviewActivity activity;

    public IndividualPreviewClickListener2(IndividualPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRemoveThemeClick(view);
    }
}
