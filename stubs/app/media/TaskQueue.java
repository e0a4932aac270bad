// Stand-in for a Google Mobile Ads internal singleton (TaskQueue) with its size (the SDK is not served on Maven Central).
package app.media;

public class TaskQueue {
    public final int size;

    public TaskQueue(int size) {
        this.size = size;
    }
}
