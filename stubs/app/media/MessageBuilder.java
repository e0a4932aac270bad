// Stand-in for protobuf-lite's GeneratedMessageLite.Builder as Tink's KeysetManager uses it (its fields are protected there).
package app.media;

public class MessageBuilder {
    public Object instance;
    public boolean built;

    public MessageBuilder(Object instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        instance = instance instanceof KeyPayload ? ((KeyPayload) instance).copy() : ((KeysetPayload) instance).copy();
    }

    public Object build() {
        built = true;
        return instance;
    }
}
