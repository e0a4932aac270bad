// Stand-in for a Google Mobile Ads internal value with a completion step (the SDK is not served on Maven Central).
package app.media;

public class zl0 {
    public Object f;
    public boolean done;

    public void b() {
        done = true;
    }
}
