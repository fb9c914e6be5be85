/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the callbacks an ad can
 * send. The stand-in never has an ad, so none of them is ever called. See README.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
