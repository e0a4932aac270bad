package oa;

import la.y_2;
import la.z;

public class r_2 implements z {

    public final Class v;
    public final y_2 w;

    public r_2(Class type, y_2 adapter) {
        this.v = type;
        this.w = adapter;
    }

    @Override
    public <T> y_2<T> a(la.h_2 gson, ra.a_2<T> type) {
        // Only the exact class matches; subclasses and every other type get null.
        return type.a == v ? w : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + v.getName() + ","
                + "adapter=" + w + "]";
    }

}
