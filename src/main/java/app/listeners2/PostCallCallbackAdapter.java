/*
 * Holds a post-call activity as a PostCallModel.Callback; no methods are declared here, only the
 * stored reference.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity;

import app.calls2.PostCallModel;

public final /* synthetic */ class PostCallCallbackAdapter implements PostCallModel.Callback {
    public final /* synthetic */ PostCallActivity activity;

    public /* synthetic */ PostCallCallbackAdapter(PostCallActivity postCallActivity) {
        this.activity = postCallActivity;
    }
}
