// Stand-in for a Google Mobile Ads internal native ad content; ItemSource is its AdChoices info base (the SDK is not served on Maven Central).
package app.ads;

public class NativeAdContent {
    public abstract static class ItemSource {
    }
}
