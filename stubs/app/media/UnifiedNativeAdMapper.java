// Stand-in for a Google Mobile Ads internal unified native ad mapper interface (the SDK is not served on Maven Central).
package app.media;

import android.os.IInterface;

public interface UnifiedNativeAdMapper extends IInterface {
}
