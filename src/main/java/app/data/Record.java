package app.data;

import java.io.Serializable;

/**
 * Serializable record whose equality is decided by the id field alone.
 * A record without an id equals only itself.
 */
public class Record implements Serializable {
    public String photoUri, name, id, typeLabel, number, searchName;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Record) || ((Record) obj).id == null) return obj == this;
        Record other = (Record) obj;
        return other.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
