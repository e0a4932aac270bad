// Stand-in for a Google Mobile Ads internal session with its UI host (the SDK is not served on Maven Central).
package app.media;

public class CallSession {
    public CallUiHost uiHost;
}
