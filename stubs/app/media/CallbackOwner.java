// Stand-in for a Google Mobile Ads internal callback owner and its event target (the SDK is not served on Maven Central).
package app.media;

import app.events.AdEvent;

public class CallbackOwner {
    public Target target;

    public interface Target {
        void dispatch(AdEvent event);
    }
}
