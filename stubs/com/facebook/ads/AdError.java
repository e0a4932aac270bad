package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdError: the reason a load failed. */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
