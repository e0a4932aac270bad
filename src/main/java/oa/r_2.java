/*
 * Factory that serves one fixed TypeAdapter for exactly one raw class. create returns it when the
 * requested raw type is identical to targetType, and null otherwise so Gson moves on to other
 * factories.
 */
package oa;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class r_2 implements TypeAdapterFactory {

    public final Class targetType;
    public final TypeAdapter adapter;

    public r_2(Class type, TypeAdapter adapter) {
        this.targetType = type;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // This is an identity comparison, so subclasses of targetType get null.
        return type.getRawType() == targetType ? adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + targetType.getName() + ","
                + "adapter=" + adapter + "]";
    }

}
