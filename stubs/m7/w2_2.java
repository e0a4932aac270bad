// Stand-in for an internal Play services measurement config (not served on Maven Central): a debug flag and a log tag.
package m7;

public class w2_2 {
    public boolean debug;
    public String tag = "";

    public boolean f() {
        return debug;
    }

    public w2_2 z() {
        return this;
    }

    public String u() {
        return tag;
    }
}
