// Stand-in for Tink's random key id: a random positive int.
package app.media;

import java.security.SecureRandom;

public final class RandomIds {
    public static int next() {
        return new SecureRandom().nextInt(Integer.MAX_VALUE - 1) + 1;
    }
}
