// Stand-in for a Google Mobile Ads internal holder of one value (the SDK is not served on Maven Central).
package app.media;

public class ValueHolder {
    public HeldValue value;
}
