// Stand-in for a Google Mobile Ads internal task interface (the SDK is not served on Maven Central).
package app.media;

public interface re0 {
    void zza();
}
