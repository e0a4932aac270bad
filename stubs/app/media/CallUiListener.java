// Stand-in for a Google Mobile Ads internal listener for messages to a session's UI (the SDK is not served on Maven Central).
package app.media;

public interface CallUiListener {
    void onMessage(String name, String message);
}
