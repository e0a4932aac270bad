// Stand-in for a Google Mobile Ads internal type, ResultCallback (the SDK is not served on Maven Central).
package app.media;

public interface ResultCallback {
}
