package app.calls4;

public class GlideDefaults {

    /**
     * This is a compile-time constant, so reading it elsewhere does not run the static block.
     */
    public static final int DEFAULT_INDEX = 0;

    static {
        b3.i defaultOption = new b3.i()
                .f(l2.k_2.a);
    }

}
