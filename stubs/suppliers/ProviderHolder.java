// Stand-in for a Google Mobile Ads internal holder of one provided value (the SDK is not served on Maven Central).
package suppliers;

public class ProviderHolder {
    private Object value;

    public Object getValue() {
        return value;
    }
}
