/*
 * Factory that returns its single adapter when the requested raw class is identical to firstType
 * or secondType. It returns null for any other class, subclasses included, so Gson falls through
 * to later factories.
 */
package oa;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class t_2 implements TypeAdapterFactory {

    public final Class firstType;
    public final Class secondType;
    public final TypeAdapter adapter;

    public t_2(Class type1, Class type2, TypeAdapter adapter) {
        this.firstType = type1;
        this.secondType = type2;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rType = type.getRawType();
        // Both classes receive the same adapter instance, cast to whichever type was requested.
        return rType == firstType || rType == secondType ? adapter : null;
    }

    @Override
    public String toString() {
        // Lists firstType before secondType, the reverse of the order s_2 prints.
        return "Factory[type=" + firstType.getName() + "+" + secondType.getName() + ","
                + "adapter=" + adapter + "]";
    }

}
