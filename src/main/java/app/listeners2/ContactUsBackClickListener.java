/*
 * Adapts ContactUsActivity's back handler to View.OnClickListener, binding the activity once and
 * reusing it for every click.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ContactUsActivity;

/**
 * Forwards clicks to ContactUsActivity.onBackClicked, passing the clicked view through unchanged.
 */
public final class ContactUsBackClickListener implements View.OnClickListener {
    /**
     * Set only in the constructor, so the target activity never changes.
     */
    public final ContactUsActivity activity;

    public ContactUsBackClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked(v);
    }
}
