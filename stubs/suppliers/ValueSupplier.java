// Stand-in for Google Mobile Ads' internal provider interface (the SDK is not served on Maven Central).
package suppliers;

public interface ValueSupplier {
    Object get();
}
