package oa;

import la.y_2;
import la.z;

public class t_2 implements z {

    public final Class v;
    public final Class w;
    public final y_2 x;

    public t_2(Class type1, Class type2, y_2 adapter) {
        this.v = type1;
        this.w = type2;
        this.x = adapter;
    }

    @Override
    public <T> y_2<T> a(la.h_2 gson, ra.a_2<T> type) {
        Class<? super T> rType = type.a;
        return rType == v || rType == w ? x : null;
    }

    @Override
    public String toString() {
        // Lists v before w, the reverse of the order s_2 prints.
        return "Factory[type=" + v.getName() + "+" + w.getName() + ","
                + "adapter=" + x + "]";
    }

}
