// Stand-in for a Google Mobile Ads internal type, EventReporter (the SDK is not served on Maven Central).
package app.media;

public interface EventReporter {
}
