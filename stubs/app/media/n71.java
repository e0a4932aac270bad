// Stand-in for a Google Mobile Ads internal request argument (n71) (the SDK is not served on Maven Central).
package app.media;

public class n71 {
}
