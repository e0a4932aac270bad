// Stand-in for a Google Mobile Ads internal binder-to-interface lookup for native ad images (the SDK is not served on Maven Central).
package app.media;

import android.os.IBinder;
import android.os.IInterface;

public final class NativeAdFactory {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";

    public static NativeAdSource asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof NativeAdSource ? (NativeAdSource) local : null;
    }
}
