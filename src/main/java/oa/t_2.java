package oa;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class t_2 implements TypeAdapterFactory {

    public final Class v;
    public final Class w;
    public final TypeAdapter x;

    public t_2(Class type1, Class type2, TypeAdapter adapter) {
        this.v = type1;
        this.w = type2;
        this.x = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rType = type.getRawType();
        return rType == v || rType == w ? x : null;
    }

    @Override
    public String toString() {
        // Lists v before w, the reverse of the order s_2 prints.
        return "Factory[type=" + v.getName() + "+" + w.getName() + ","
                + "adapter=" + x + "]";
    }

}
