// Stand-in for a Google Mobile Ads internal receiver of a c6.l2_2 (the SDK is not served on Maven Central).
package app.media;

import c6.l2_2;

public class bp0 {
    public l2_2 received;

    public void q(l2_2 value) {
        received = value;
    }
}
