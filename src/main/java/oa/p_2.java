package oa;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import la.y_2;

public final class p_2<T> extends y_2<T> {
    public final la.h_2 a;
    public final y_2<T> b;
    public final Type c;

    public p_2(la.h_2 gson, y_2<T> delegate, Type type) {
        this.a = gson;
        this.b = delegate;
        this.c = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void b(sa.b_2 out, T value) {
        y_2 chosen = b;
        Type runtimeType = c;
        Type currentType = c;

        if (value != null) {
            // The runtime class replaces the declared type only for a non-null value whose
            // declared type is Object, a type variable or a plain Class.
            if (runtimeType == Object.class || runtimeType instanceof TypeVariable || runtimeType instanceof Class) {
                // Use the value's runtime class instead of the declared type
                runtimeType = value.getClass();
            }
        }

        if (runtimeType != currentType) {
            // A new adapter is looked up only when the type actually changed.
            chosen = a.c(new ra.a_2<>(runtimeType));

            // Keep the declared adapter when only the runtime one is an n_2.a_2
            if (chosen instanceof n_2.a_2 && !(b instanceof n_2.a_2)) {
                chosen = b;
            }
        }

        chosen.b(out, value);
    }

    @Override
    public T a(sa.a_2 in) {
        // Reads always use the declared adapter, since there is no value to inspect.
        return b.a(in);
    }

}
