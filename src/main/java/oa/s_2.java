/*
 * Factory that serves one fixed adapter for either of two raw classes, matched by identity. It
 * returns null for every other type, subclasses included, so Gson keeps searching.
 */
package oa;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class s_2 implements TypeAdapterFactory {

    public final Class firstType;
    public final Class secondType;
    public final TypeAdapter adapter;

    public s_2(Class type1, Class type2, TypeAdapter adapter) {
        this.firstType = type1;
        this.secondType = type2;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rType = type.getRawType();
        return rType == firstType || rType == secondType ? adapter : null;
    }

    @Override
    public String toString() {
        // Names secondType before firstType.
        return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ","
                + "adapter=" + adapter + "]";
    }

}
