// Stand-in for a Google Mobile Ads internal failure listener (the SDK is not served on Maven Central).
package app.media;

public interface FailureListener {
    void onFailure(Object value);
}
