// Stand-in for Tink's Registry.newKeyData: new random key material of the requested type.
package app.media;

import java.security.SecureRandom;

public final class KeyGenerators {
    public static KeyFormat newKeyData(KeyRequest request) {
        byte[] value = new byte[32];
        new SecureRandom().nextBytes(value);
        return new KeyFormat(request.typeUrl, value);
    }
}
