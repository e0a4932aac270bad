// Stand-in for a Google Mobile Ads internal native ad mapper that answers from the ad it holds (the SDK is not served on Maven Central).
package app.media;

import android.os.IInterface;

import app.nativead.NativeAdHolder;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public class NativeAdStub extends UnifiedNativeAdMapperStub {
    public final NativeAdHolder adHolder;
    public IObjectWrapper trackedView;

    public NativeAdStub(NativeAdHolder adHolder) {
        this.adHolder = adHolder;
    }

    public void trackViews(IObjectWrapper view, IObjectWrapper clickableViews, IObjectWrapper otherViews) {
        trackedView = view;
    }

    public IInterface getChoicesInterface() {
        return null;
    }

    public IInterface getVideoInterface() {
        return null;
    }

    public IInterface getIconInterface() {
        return null;
    }

    public List getImageList() {
        return adHolder.images;
    }
}
