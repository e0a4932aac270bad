package app.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable group of CallLogEntry entries with display fields; items stays null unless a list is
 * passed in.
 */
public class CallLogGroup implements Serializable {

    public String contactId, name, photoUri, number, simName, simSlot;
    public ArrayList<CallLogEntry> items = null;
    public int iconTint;


    public CallLogGroup(String contactId, String name, String displayName, String photoUri, String number, ArrayList<CallLogEntry> items, String typeLabel, String date, String simName, String simSlot, int iconTint, String lookupKey) {

        this.contactId = contactId;
        this.name = name;
        this.photoUri = photoUri;
        this.number = number;
        this.items = items;
        this.simName = simName;
        this.simSlot = simSlot;
        this.iconTint = iconTint;
    }

    /**
     * An empty name is reported as null, the same as a missing one, so callers need only a null
     * check.
     */
    public String getName() {
        if (name == null || name.equals("")) return null;
        return name;
    }
}
