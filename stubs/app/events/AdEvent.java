// Stand-in for a Google Mobile Ads internal ad event kind (the SDK is not served on Maven Central).
package app.events;

public enum AdEvent {
    DEFAULT
}
