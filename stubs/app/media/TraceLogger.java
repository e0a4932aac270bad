// Stand-in for a Google Mobile Ads internal type, TraceLogger (the SDK is not served on Maven Central).
package app.media;

public interface TraceLogger {
}
