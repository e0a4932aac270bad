// Stand-in for a Google Mobile Ads internal set of providers (the SDK is not served on Maven Central).
package suppliers;

public class ProviderSet {
}
