// Stand-in for a Google Mobile Ads internal web view load callback (the SDK is not served on Maven Central).
package app.media;

public class o90 {
    public Object w;
    public Object result;
    public ga1 error;

    public void a(Object value) {
        result = value;
    }

    public void b(ga1 error) {
        this.error = error;
    }
}
