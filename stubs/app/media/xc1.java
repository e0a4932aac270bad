// Stand-in for a Google Mobile Ads internal lock holder (the SDK is not served on Maven Central).
package app.media;

public class xc1 {
    public Object c;
}
