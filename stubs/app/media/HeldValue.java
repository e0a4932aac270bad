// Stand-in for a Google Mobile Ads internal value held by a ValueHolder (the SDK is not served on Maven Central).
package app.media;

public class HeldValue {
}
