// Stand-in for a Google Mobile Ads internal rewarded callback interface (the SDK is not served on Maven Central).
package app.media;

import android.os.IInterface;

public interface RewardedCallback extends IInterface {
}
