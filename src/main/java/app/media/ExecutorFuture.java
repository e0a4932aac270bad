/*
 * A Future that can also run a listener on a given Executor.
 */
package app.media;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutorFuture<V> extends Future<V> {
    void execute(Runnable listener, Executor executor);
}
