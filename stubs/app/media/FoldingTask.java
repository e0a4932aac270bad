// Stand-in for Guava's package-private AbstractTransformFuture: maps its input future's value once run, and completes with the result.
package app.media;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;

public abstract class FoldingTask extends AbstractFuture<Object> implements Runnable {
    public final ExecutorFuture inputFuture;
    public final Object function;

    public FoldingTask(ExecutorFuture inputFuture, Object function) {
        this.inputFuture = inputFuture;
        this.function = function;
    }

    public abstract Object applyTransform(Object function, Object input) throws Exception;

    public abstract void setResult(Object result);

    public final boolean complete(Object value) {
        return set(value);
    }

    @Override
    public void run() {
        // An input that was cancelled ends here in setException, unlike Guava, which cancels this
        // future instead; the fields are also never cleared.
        try {
            setResult(applyTransform(function, Futures.getDone(inputFuture)));
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (Throwable t) {
            setException(t);
        }
    }
}
