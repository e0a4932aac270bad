package oa;

import la.y_2;
import la.z;

public class s_2 implements z {

    public final Class v;
    public final Class w;
    public final y_2 x;

    public s_2(Class type1, Class type2, y_2 adapter) {
        this.v = type1;
        this.w = type2;
        this.x = adapter;
    }

    @Override
    public <T> y_2<T> a(la.h_2 gson, ra.a_2<T> type) {
        Class<? super T> rType = type.a;
        // Either exact class gets the same adapter; subclasses and anything else get null.
        return rType == v || rType == w ? x : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + w.getName() + "+" + v.getName() + ","
                + "adapter=" + x + "]";
    }

}
