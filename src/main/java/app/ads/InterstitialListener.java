/*
 * Handles interstitial ad events for InterstitialManager: a failed load is retried once, and
 * closing an ad runs the stored callback, then requests the next ad.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class InterstitialListener extends AdListener {
    @Override
    public void onAdLoaded() {
        Log.e("interstitialAd","is onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("interstitialAd","is onAdFailedToLoad");
        // retryUsed stays true until showInterstitial resets it, so later failures only log
        // instead of reloading again.
        if(!InterstitialManager.retryUsed) {
            InterstitialManager.retryUsed = true;
            InterstitialManager.loadInterstitial();
            Log.e("interstitialAd","false one time load");
        } else {
            Log.e("interstitialAd","true no more load");
        }
    }

    @Override
    public void onAdClosed() {
        Log.e("interstitialAd","is onAdClosed");
        if (InterstitialManager.adCallback != null) {
            InterstitialManager.adCallback.onClosed();
        }
        InterstitialManager.loadInterstitial();
    }
}
