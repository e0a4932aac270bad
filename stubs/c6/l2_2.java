// Stand-in for a Google Mobile Ads internal value type (the SDK is not served on Maven Central).
package c6;

public class l2_2 {
}
