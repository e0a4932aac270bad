package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;

/**
 * Forwards every click to onCallClick on the captured activity, passing the clicked view
 * unchanged.
 */
public final /* synthetic */ class PostCallCallClickListener implements View.OnClickListener {
    public final /* synthetic */ PostCallActivity activity;

    public /* synthetic */ PostCallCallClickListener(PostCallActivity postCallActivity) {
        this.activity = postCallActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onCallClick(view);
    }
}
