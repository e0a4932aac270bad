// Stand-in for a Google Mobile Ads internal ad error: a code and a message (the SDK is not served on Maven Central).
package app.media;

public class ga1 {
    public final int code;
    public final String message;

    public ga1(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
