// Stand-in for a Google Mobile Ads internal callback interface (the SDK is not served on Maven Central).
package app.client;

public interface CallbackInterface {
    void onEvent();
}
