// Stand-in for Google Mobile Ads' internal service registry (the SDK is not served on Maven Central).
package services;

import suppliers.ProviderHolder;

public class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    private final ProviderHolder provider = new ProviderHolder();

    public ProviderHolder getProvider() {
        return provider;
    }
}
