/*
 * Type adapter that chooses, at write time, between the adapter for the declared type and one
 * looked up for the value's runtime class. Reading always uses the declared delegate, so the
 * choice affects only output.
 */
package oa;

import java.lang.reflect.Type;
import java.io.IOException;
import java.lang.reflect.TypeVariable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class p_2<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type type;

    public p_2(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = type;
        Type currentType = type;

        if (value != null) {
            // Object, a type variable or any plain Class is swapped for the runtime class. Other
            // Type kinds, such as parameterized types, keep the declared type.
            if (runtimeType == Object.class || runtimeType instanceof TypeVariable || runtimeType instanceof Class) {
                // Use the value's runtime class instead of the declared type
                runtimeType = value.getClass();
            }
        }

        // Equal types, such as for a null value or a runtime class identical to the declared one,
        // skip the lookup. For example, a declared Object holding a String switches to Gson's
        // String adapter.
        if (runtimeType != currentType) {
            chosen = gson.getAdapter(TypeToken.get(runtimeType));

            // Keep the declared adapter when only the runtime one is reflective
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            }
        }

        chosen.write(out, value);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

}
