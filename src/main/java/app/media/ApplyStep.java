/*
 * Treats the first argument of applyTransform as a Guava Function and applies it to the input, and
 * completes itself with whatever setResult receives; the future and the mapper go to FoldingTask.
 */
package app.media;

import com.google.common.base.Function;

public final class ApplyStep extends FoldingTask {
    public ApplyStep(ExecutorFuture executorFuture, Function valueMapper) {
        super(executorFuture, valueMapper);
    }

    @Override
    public final Object applyTransform(Object object, Object input) {
        return ((Function) object).apply(input);
    }

    @Override
    public final void setResult(Object object) {
        this.complete(object);
    }
}
