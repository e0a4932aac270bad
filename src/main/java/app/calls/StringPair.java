/*
 * Holds two public, mutable string fields, first and second, in a Serializable object.
 */
package app.calls;

import java.io.Serializable;
import java.util.Objects;

public class StringPair implements Serializable {
    public String first;
    public String second;

    @Override
    public boolean equals(Object obj) {
        Objects.requireNonNull((StringPair) obj);
        throw null;
    }
}
