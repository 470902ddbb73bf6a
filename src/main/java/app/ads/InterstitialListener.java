package app.ads;

import android.util.Log;

import c.b.b.a.a.b_2;

public final class InterstitialListener extends b_2 {
    @Override
    public void d() {
        Log.e("interstitialAd","is onAdLoaded");
    }

    @Override
    public void a(int errorCode) {
        Log.e("interstitialAd","is onAdFailedToLoad");
        if(!InterstitialManager.retryUsed) {
            InterstitialManager.retryUsed = true;
            InterstitialManager.loadInterstitial();
            Log.e("interstitialAd","false one time load");
        } else {
            Log.e("interstitialAd","true no more load");
        }
    }

    @Override
    public void a() {
        Log.e("interstitialAd","is onAdClosed");
        if (InterstitialManager.adCallback != null) {
            InterstitialManager.adCallback.onClosed();
        }
        InterstitialManager.loadInterstitial();
    }
}
