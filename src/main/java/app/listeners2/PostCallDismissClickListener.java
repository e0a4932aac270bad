/*
 * Connects a dismiss control to the post-call screen, so all dismiss behaviour lives in the
 * activity's handler rather than here.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;

/**
 * Forwards clicks to the activity's onDismissClick, passing the view unchanged.
 */
public final class PostCallDismissClickListener implements View.OnClickListener {

    /**
     * Set once, and holding it keeps the activity reachable for as long as the view keeps this
     * listener.
     */
    public final PostCallActivity activity;

    public PostCallDismissClickListener(PostCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onDismissClick(view);
    }
}
