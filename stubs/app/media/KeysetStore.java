// Stand-in for Tink's Keyset.Builder (protobuf-lite generated code; its setters are private there).
package app.media;

public class KeysetStore extends MessageBuilder {
    public KeysetStore() {
        super(new KeysetPayload());
    }
}
