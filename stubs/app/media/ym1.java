// Stand-in for a Google Mobile Ads internal request argument (ym1) (the SDK is not served on Maven Central).
package app.media;

public class ym1 {
}
