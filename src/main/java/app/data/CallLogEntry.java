package app.data;

import java.io.Serializable;

/**
 * Serializable call-log entry holding duration, id, a long timestamp and an int type.
 */
public class CallLogEntry implements Serializable {

    public String duration, id;
    public long timestamp;
    public int type;

    public CallLogEntry(long timestamp, String duration, int type, String id) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.type = type;
        this.id = id;
    }
}
