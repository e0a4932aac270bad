// Stand-in for a Google Mobile Ads internal registry of the background runner (the SDK is not served on Maven Central).
package app.media;

public final class CallServiceRegistry {
    public static Object runner = new CallServiceImpl();
}
