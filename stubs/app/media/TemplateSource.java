// Stand-in for a Google Mobile Ads internal template source (the SDK is not served on Maven Central).
package app.media;

public interface TemplateSource {
}
