// Stand-in for a Google Mobile Ads internal shared lock (the SDK is not served on Maven Central).
package app.media;

public class CallLock {
    public final Object lock = new Object();
}
