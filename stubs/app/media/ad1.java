// Stand-in for a Google Mobile Ads internal load listener (the SDK is not served on Maven Central).
package app.media;

public interface ad1 {
    void g(boolean loaded);

    void d_4(Object obj);
}
