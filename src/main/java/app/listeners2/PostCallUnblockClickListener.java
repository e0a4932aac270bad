package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;

/**
 * Only forwards to PostCallActivity.onUnblockClick; change click behaviour there.
 */
public final class PostCallUnblockClickListener implements View.OnClickListener {

    public final PostCallActivity activity;
    // Click handler that invokes the associated lambda/callback
    @Override
    public void onClick(View view) {
        activity.onUnblockClick(view);
    }
    public PostCallUnblockClickListener(PostCallActivity activity) {
        this.activity = activity;
    }
}
