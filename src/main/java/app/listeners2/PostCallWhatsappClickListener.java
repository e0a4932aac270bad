/*
 * Ties a WhatsApp control on the post-call screen to its activity, and the listener adds no logic
 * of its own.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;

/**
 * Click listener that forwards the clicked view to PostCallActivity.onWhatsappClick.
 */
public final class PostCallWhatsappClickListener implements View.OnClickListener {
    /**
     * Only the constructor sets this, so a null value shows up as a NullPointerException on click.
     */
    public final PostCallActivity activity;

    public PostCallWhatsappClickListener(PostCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onWhatsappClick(view);
    }
}
