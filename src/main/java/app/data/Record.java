package app.data;

import java.io.Serializable;

/**
 * Serializable record whose equality is decided by the id field alone.
 */
public class Record implements Serializable {
    public String type, name, id, extra, path, url;

    @Override
    public boolean equals(Object obj) {
        Record other = (Record) obj;
        return other.id.equals(id);
    }
}
