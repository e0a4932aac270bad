package oa;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class s_2 implements TypeAdapterFactory {

    public final Class v;
    public final Class w;
    public final TypeAdapter x;

    public s_2(Class type1, Class type2, TypeAdapter adapter) {
        this.v = type1;
        this.w = type2;
        this.x = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rType = type.getRawType();
        // Either exact class gets the same adapter; subclasses and anything else get null.
        return rType == v || rType == w ? x : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + w.getName() + "+" + v.getName() + ","
                + "adapter=" + x + "]";
    }

}
