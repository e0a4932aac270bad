// Stand-in for the ExoPlayer SequenceableLoader copy inside Google Mobile Ads (the SDK is not served on Maven Central).
package app.media;

public interface ip2 {
    long a();

    void b(long time);

    long c();

    boolean h(long time);

    boolean m();
}
