/*
 * Passes a click to the post call screen's onMessageClick with the clicked view; the screen is set
 * at construction and no other state is kept.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;

public final class PostCallMessageClickListener implements View.OnClickListener {
    public final PostCallActivity activity;

    public PostCallMessageClickListener(PostCallActivity postCallActivity) {
        this.activity = postCallActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onMessageClick(v);
    }
}
