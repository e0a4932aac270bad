package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's SDK start: with no ad server there is nothing to set up. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
