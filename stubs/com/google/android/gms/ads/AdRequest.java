/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): an ad request that carries
 * nothing. See README.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
