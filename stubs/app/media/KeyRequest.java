// Stand-in for Tink's KeyTemplate message: the key type to make and its output prefix type.
package app.media;

public class KeyRequest {
    public final String typeUrl;
    public final int outputPrefixType;

    public KeyRequest(String typeUrl, int outputPrefixType) {
        this.typeUrl = typeUrl;
        this.outputPrefixType = outputPrefixType;
    }

    public int getOutputPrefixType() {
        return outputPrefixType;
    }
}
