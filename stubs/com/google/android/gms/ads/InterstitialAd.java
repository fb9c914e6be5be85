/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a full-screen ad that never
 * loads, so isLoaded() stays false and callers go on at once. See README.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
