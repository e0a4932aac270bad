// Stand-in for a Google Mobile Ads internal lock object (the SDK is not served on Maven Central).
package app.media;

public class SyncLock {
}
