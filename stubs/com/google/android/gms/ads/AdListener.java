package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener, which can't be had here. The stand-in ads never
 * call it.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
