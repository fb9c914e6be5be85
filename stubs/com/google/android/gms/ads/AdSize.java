/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the banner size. See README.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
