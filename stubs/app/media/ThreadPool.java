// Stand-in for a Google Mobile Ads internal singleton (ThreadPool) with its size (the SDK is not served on Maven Central).
package app.media;

public class ThreadPool {
    public final int size;

    public ThreadPool(int size) {
        this.size = size;
    }
}
