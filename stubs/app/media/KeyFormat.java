// Stand-in for Tink's KeyData message: a key type and its key material.
package app.media;

public class KeyFormat {
    public final String typeUrl;
    public final byte[] value;

    public KeyFormat(String typeUrl, byte[] value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }
}
