package oa;

import java.io.EOFException;
import java.io.IOException;
import java.util.Objects;

import la.y_2;
import la.z;

public final class o<T> extends y_2<T> {
    public final la.l_2<T> b;
    public final la.h_2 c;
    public final ra.a_2<T> d;
    /**
     * Two threads can both find f null and both build a delegate via c.d; whichever write lands
     * last is kept.
     */
    public volatile y_2<T> f;
    /**
     * This single context object is handed to both the serializer and the deserializer.
     */
    public final o<T>.b_2 e = new b_2();
    public final la.s_2<T> a;

    public o(la.s_2<T> serializer, la.l_2<T> deserializer,
             la.h_2 gson, ra.a_2<T> typeToken, z skipPast) {
        this.a = serializer;
        this.b = deserializer;
        this.c = gson;
        this.d = typeToken;
    }

    @Override
    public T a(sa.a_2 in) {
        if (b == null) {
            // Without a deserializer, reading goes through a lazily cached adapter
            y_2<T> delegate = f;
            if (delegate == null) {
                delegate = c.d(null, d);
                f = delegate;
            }
            return delegate.a(in);
        }
        // isEmpty stays true only when in.J() throws before returning, so only an empty input maps
        // to la.o.a.
        boolean isEmpty = true;
        la.m e;
        try {
            in.J();
            isEmpty = false;
            e = q_2.B.a(in);
        } catch (EOFException ex) {
            // Running out of input before the first token means an empty document
            if (!isEmpty) {
                throw new la.t_2(ex);
            }
            e = la.o.a;
        } catch (sa.c_2 ex) {
            throw new la.t_2(ex);
        } catch (IOException ex) {
            throw new la.n_2(ex);
        } catch (NumberFormatException ex) {
            throw new la.t_2(ex);
        }

        Objects.requireNonNull(e);
        // An la.o tree, including the empty-input case, reads as null without calling b.
        if (e instanceof la.o) {
            return null;
        }

        return b.a(e, d.b, this.e);
    }

    @Override
    public void b(sa.b_2 out, T value) {
        la.s_2<T> serializer = this.a;
        if (serializer == null) {
            // Without a serializer, writing goes through a lazily cached adapter
            y_2<T> delegate = f;
            if (delegate == null) {
                delegate = c.d(null, d);
                f = delegate;
            }
            delegate.b(out, value);
        } else if (value == null) {
            // A null value is written with out.l() and never reaches the serializer.
            out.l();
        } else {
            la.m tree = serializer.a(value, d.b, e);

            q_2.B.b(out, tree);
        }
    }

    public final class b_2 implements la.r_2, la.k_2 {
        private b_2() {
        }
    }

}
