// Stand-in for a Google Mobile Ads internal rewarded callback that forwards to its adapter's listener (the SDK is not served on Maven Central).
package app.media;

public class CallbackHolder extends RewardedCallbackStub {
    public final Adapter adapter;

    public CallbackHolder(CallbackService listener) {
        this.adapter = new Adapter(listener);
    }

    public static class Adapter {
        public final CallbackService listener;

        public Adapter(CallbackService listener) {
            this.listener = listener;
        }
    }
}
