// Stand-in for a Google Mobile Ads internal loading record: its state, and rejection (state -1) (the SDK is not served on Maven Central).
package app.media;

public class CallRecord {
    public int state;

    public int getState() {
        return state;
    }

    public void reject() {
        state = -1;
    }
}
