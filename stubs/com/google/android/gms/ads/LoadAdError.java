package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError: why a load failed. */
public class LoadAdError extends AdError {
    /** What a network with no ad to give answers. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
