package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network's load configuration: it holds the listener, and with no
 * ad server a load tells that listener "no fill" on the main thread.
 */
public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }

    void noFill(Ad ad) {
        L l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onError(ad, AdError.NO_FILL));
    }
}
