// Stand-in for a Google Mobile Ads internal request info for a follow-up load (the SDK is not served on Maven Central).
package app.media;

public class CallInfo {
}
