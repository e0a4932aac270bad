/*
 * Forwards a click to PostCallActivity.onAddContactClick with the clicked view; adding the contact
 * is handled by the activity.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;

public final class PostCallAddContactClickListener implements View.OnClickListener {
    public final PostCallActivity activity;

    public PostCallAddContactClickListener(PostCallActivity postCallActivity) {
        this.activity = postCallActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onAddContactClick(view);
    }
}
