package com.facebook.ads;

/** Stand-in for Facebook Audience Network's NativeAdBase: an ad that never loaded has no assets. */
public abstract class NativeAdBase extends AdBase<NativeAdListener> {
    public void unregisterView() {
    }

    public void downloadMedia() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }
}
