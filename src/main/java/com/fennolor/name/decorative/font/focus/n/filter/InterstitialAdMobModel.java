/*
 * Loads one AdMob interstitial when constructed and keeps one ready: each time an ad closes, the
 * listener loads the next one. showInterstitialAd posts its work to the main looper, so it can be
 * called from any thread, and it shows an ad only if one has finished loading.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class InterstitialAdMobModel {
    private boolean isAdsOpen = false;
    Context context;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;
    private Handler handler;


    public InterstitialAdMobModel(Context context) {
        this.context = context;
        // The handler is tied to the context's main looper, so runOnUiThread runs work on the UI
        // thread even though this class is not an Activity.
        handler = new Handler(context.getMainLooper());
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(context);
        // The ad unit id comes from a string resource and must be set before the constructor's
        // first loadAd call.
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_full_screen));
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {

        // The same request object, built once in the constructor, is reused for every reload.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            public void onAdClosed() {
                super.onAdClosed();
                // Load the next interstitial.
                requestNewInterstitial();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    public void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                // When no ad has loaded yet, nothing is shown and the call only logs; this method
                // does not start a new load.
                if (mInterstitialAd.isLoaded()) {
                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.setTimeInMillis(System.currentTimeMillis());
                    Log.d("ShowAds", "Current Minutes : " + mCalendar.get(Calendar.SECOND));
                    mInterstitialAd.show();
                } else {
                    Log.d("msg", "Failed to load InterstitialAd");
                }
            }
        });
    }

    private void runOnUiThread(Runnable r) {
        handler.post(r);
    }

}
