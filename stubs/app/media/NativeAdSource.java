// Stand-in for a Google Mobile Ads internal remote native ad image (the SDK is not served on Maven Central).
package app.media;

import android.os.IInterface;

public interface NativeAdSource extends IInterface {
}
