// Stand-in for a Google Mobile Ads internal holder of a result handler, its callback and reporters (the SDK is not served on Maven Central).
package app.media;

public class ResultHolder {
    public Object resultHandler;
    public ResultCallback callback;
    public Object optionsSource;
    public EventReporter eventReporter;
    public ErrorReporter errorReporter;
    public StatsCollector statsCollector;
    public TraceLogger traceLogger;
}
