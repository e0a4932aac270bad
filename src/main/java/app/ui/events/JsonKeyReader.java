/*
 * Static helpers for list grouping, priority codes and reading JSON names, beside a listener event
 * that calls onHide; the constructor stores nothing.
 */
package app.ui.events;

import android.util.JsonReader;

import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class JsonKeyReader implements ListenerSet.Event {

    public JsonKeyReader(ViewListener.ListenerState listenerState, boolean z) {
    }

    /**
     * Appends str to arrayList and stores arrayList2 under key i, replacing any earlier list for
     * i. It then returns a new empty list presized to i2 for the next group.
     */
    public static ArrayList appendAndGroup(ArrayList arrayList, String str, int i, HashMap hashMap, ArrayList arrayList2, int i2) {
        arrayList.add(str);
        hashMap.put(Integer.valueOf(i), arrayList2);
        return new ArrayList(i2);
    }

    /**
     * Returns codes 1 to 4 unchanged; any other code raises a NullPointerException through throw
     * null.
     */
    public static int mapPriority(int code) {
        switch (code) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    /**
     * requireNonNull turns a null name into a NullPointerException.
     */
    public static String readName(JsonReader jsonReader) throws IOException {
        return (String) Objects.requireNonNull(jsonReader.nextName());
    }

    @Override
    public void invoke(Object obj) {
        ((ViewListener) obj).onHide();
    }
}
