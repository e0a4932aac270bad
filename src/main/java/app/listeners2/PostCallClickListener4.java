package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;

/**
 * Forwards clicks to the activity's onDismissClick, passing the view unchanged.
 */
public final class PostCallClickListener4 implements View.OnClickListener {

    public final PostCallActivity activity;

    public PostCallClickListener4(PostCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onDismissClick(view);
    }
}
