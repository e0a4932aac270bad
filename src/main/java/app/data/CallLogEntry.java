package app.data;

import java.io.Serializable;

/**
 * Serializable file entry holding name, path, a long timestamp and an int size.
 */
public class CallLogEntry implements Serializable {

    public String name, path;
    public long timestamp;
    public int size;

    public CallLogEntry(long timestamp, String name, int size, String path) {
        this.timestamp = timestamp;
        this.name = name;
        this.size = size;
        this.path = path;
    }
}
