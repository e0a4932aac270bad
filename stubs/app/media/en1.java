// Stand-in for a Google Mobile Ads internal exception (the SDK is not served on Maven Central).
package app.media;

public class en1 extends Exception {
}
