// Stand-in for a Google Mobile Ads internal singleton (Scheduler) with its size (the SDK is not served on Maven Central).
package app.media;

public class Scheduler {
    public final int size;

    public Scheduler(int size) {
        this.size = size;
    }
}
