// Stand-in for a Google Mobile Ads internal callback that takes an object (the SDK is not served on Maven Central).
package app.media;

public interface lr0 {
    void i(Object obj);
}
