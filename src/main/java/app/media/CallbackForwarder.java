/*
 * Turns each onEvent callback into a dispatch of AdEvent.DEFAULT on the owner's target.
 */
package app.media;

import app.client.CallbackInterface;
import app.events.AdEvent;

public final class CallbackForwarder
implements CallbackInterface {
    public final CallbackOwner owner;

    public CallbackForwarder(CallbackOwner callbackOwner) {
        this.owner = callbackOwner;
    }

    @Override
    public final void onEvent() {
        this.owner.target.dispatch(AdEvent.DEFAULT);
    }
}
