// Stand-in for a Google Mobile Ads internal owner of a delegate that takes a request, its parameters and a listener (the SDK is not served on Maven Central).
package app.media;

public class gb1 {
    public final Delegate b;

    public gb1(Delegate b) {
        this.b = b;
    }

    public interface Delegate {
        void a(ym1 request, qm1 parameters, n71 listener) throws en1;
    }
}
