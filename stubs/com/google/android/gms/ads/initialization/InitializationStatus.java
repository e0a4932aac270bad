package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads' InitializationStatus. */
public class InitializationStatus {
}
