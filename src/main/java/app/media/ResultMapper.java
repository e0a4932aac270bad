/*
 * Guava Function with two jobs chosen by kind, the target cast to match. Kind 0 registers the
 * holder's handler for "/result" on the incoming ResultPayload, configures the payload's result
 * sink with the holder's callback, options and reporters, and returns the payload. Any other kind
 * stores the incoming HeldValue in a ValueHolder and returns the holder.
 */
package app.media;

import app.results.ResultOptions;

import com.google.common.base.Function;

public final class ResultMapper implements Function {
    public final int kind;
    public final Object target;

    public ResultMapper(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            default: {
                ValueHolder valueHolder = (ValueHolder) this.target;
                HeldValue heldValue = (HeldValue) object;
                valueHolder.value = heldValue;
                return valueHolder;
            }
            // Kind 0 falls out of the switch to the code below; the default case returns first.
            case 0:
        }
        ResultHolder resultHolder = (ResultHolder) this.target;
        ResultPayload payload = (ResultPayload) object;
        payload.registerHandler("/result", resultHolder.resultHandler);
        ResultSink sink = payload.getResultSink();
        ResultCallback callback = resultHolder.callback;
        // Options come from the holder's optionsSource, with null as the second argument.
        ResultOptions options = new ResultOptions(resultHolder.optionsSource, null);
        EventReporter eventReporter = resultHolder.eventReporter;
        ErrorReporter errorReporter = resultHolder.errorReporter;
        StatsCollector statsCollector = resultHolder.statsCollector;
        // One callback fills four callback slots of configure and the other slots get null or
        // false; the sink must be a ResultWriter for the cast to succeed.
        TraceLogger traceLogger = resultHolder.traceLogger;
        ((ResultWriter) sink).configure(null, callback, callback, callback, callback, false, null, options, null, null, eventReporter, errorReporter, statsCollector, traceLogger, null, null);
        return payload;
    }
}
