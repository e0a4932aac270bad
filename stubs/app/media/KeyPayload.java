// Stand-in for Tink's Keyset.Key message (protobuf-lite generated code; its setters are private there).
package app.media;

public class KeyPayload {
    public KeyFormat keyData;
    public int keyId;
    public boolean enabled;
    public int outputPrefixType;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new KeyPayload());
    }

    public static void setKeyData(KeyPayload key, KeyFormat keyData) {
        key.keyData = keyData;
    }

    public static void setKeyId(KeyPayload key, int keyId) {
        key.keyId = keyId;
    }

    /**
     * Sets a boolean flag, where Tink's Keyset.Key holds a KeyStatusType status.
     */
    public static void setEnabled(KeyPayload key) {
        key.enabled = true;
    }

    public static void setOutputPrefixType(KeyPayload key, int outputPrefixType) {
        key.outputPrefixType = outputPrefixType;
    }

    public int getKeyId() {
        return keyId;
    }

    public KeyPayload copy() {
        KeyPayload copy = new KeyPayload();
        copy.keyData = keyData;
        copy.keyId = keyId;
        copy.enabled = enabled;
        copy.outputPrefixType = outputPrefixType;
        return copy;
    }
}
