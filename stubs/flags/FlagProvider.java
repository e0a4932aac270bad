// Stand-in for a Google Mobile Ads internal flag provider: the current flag and its value (the SDK is not served on Maven Central).
package flags;

public class FlagProvider {
    public static final FlagProvider INSTANCE = new FlagProvider();

    private final Flag flag = new Flag();

    public Flag current() {
        return flag;
    }

    public static class Flag {
        private Object value;

        public Object value() {
            return value;
        }
    }
}
