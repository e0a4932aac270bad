// Stand-in for a Google Mobile Ads internal result options object (the SDK is not served on Maven Central).
package app.results;

public class ResultOptions {
    public final Object source;
    public final Object extra;

    public ResultOptions(Object source, Object extra) {
        this.source = source;
        this.extra = extra;
    }
}
