// Stand-in for a Google Mobile Ads internal task interface (the SDK is not served on Maven Central).
package app.media;

public interface bp1 {
    void zza() throws en1;
}
