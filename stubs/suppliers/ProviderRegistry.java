// Stand-in for a Google Mobile Ads internal registry of default holders (the SDK is not served on Maven Central).
package suppliers;

public class ProviderRegistry {
    public static final ProviderHolder defaultHolder = new ProviderHolder();
    public static final ProviderSet DEFAULT = new ProviderSet();
}
