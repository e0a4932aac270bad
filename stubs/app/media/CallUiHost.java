// Stand-in for a Google Mobile Ads internal UI host of a session (the SDK is not served on Maven Central).
package app.media;

public interface CallUiHost {
}
