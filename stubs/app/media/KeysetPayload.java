// Stand-in for Tink's Keyset message (protobuf-lite generated code; its setters are private there).
package app.media;

import java.util.ArrayList;
import java.util.List;

public class KeysetPayload {
    public final List<KeyPayload> keys = new ArrayList<>();
    public int primaryKeyId;

    public static void addKey(KeysetPayload keyset, KeyPayload key) {
        keyset.keys.add(key);
    }

    public static void setPrimaryKeyId(KeysetPayload keyset, int keyId) {
        keyset.primaryKeyId = keyId;
    }

    /**
     * Returns the live, changeable list; a built protobuf Keyset's list refuses changes.
     */
    public List<KeyPayload> getKeyList() {
        return keys;
    }

    public KeysetPayload copy() {
        KeysetPayload copy = new KeysetPayload();
        copy.keys.addAll(keys);
        copy.primaryKeyId = primaryKeyId;
        return copy;
    }
}
