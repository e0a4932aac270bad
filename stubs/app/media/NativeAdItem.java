// Stand-in for a Google Mobile Ads internal native ad image backed by a remote image (the SDK is not served on Maven Central).
package app.media;

public class NativeAdItem {
    public final NativeAdSource source;

    public NativeAdItem(NativeAdSource source) {
        this.source = source;
    }
}
