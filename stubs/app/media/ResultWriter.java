// Stand-in for a Google Mobile Ads internal result sink that keeps the callbacks and reporters it is configured with (the SDK is not served on Maven Central).
package app.media;

import app.results.ResultOptions;

public class ResultWriter implements ResultSink {
    public ResultCallback callback;
    public ResultOptions options;
    public EventReporter eventReporter;
    public ErrorReporter errorReporter;
    public StatsCollector statsCollector;
    public TraceLogger traceLogger;

    public void configure(Object a, ResultCallback callback, ResultCallback b, ResultCallback c, ResultCallback d, boolean e,
            Object f, ResultOptions options, Object g, Object h, EventReporter eventReporter, ErrorReporter errorReporter,
            StatsCollector statsCollector, TraceLogger traceLogger, Object i, Object j) {
        this.callback = callback;
        this.options = options;
        this.eventReporter = eventReporter;
        this.errorReporter = errorReporter;
        this.statsCollector = statsCollector;
        this.traceLogger = traceLogger;
    }
}
