package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager {
    public static InterstitialAd interstitialAd;
    public static boolean retryUsed = false;
    public static AdClosedCallback adCallback;

    public interface AdClosedCallback {
        void onClosed();
    }

    /**
     * Does nothing while interstitialAd is null, while a request is reported in progress, or while
     * an ad is loaded, so repeated calls never stack requests.
     */
    public static void loadInterstitial() {
        if(interstitialAd != null) {
            // Check whether an ad request is already in progress
            boolean loading = interstitialAd.isLoading();
            if (!loading && !interstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                Log.e("interstitialAd","is loding");
            }
        }
    }

    /**
     * callback must be non-null. It runs at once when no ad can be shown, so the caller's action
     * is never held up; otherwise it runs when the ad is closed.
     */
    public static void showInterstitial(AdClosedCallback callback) {
        if(interstitialAd != null && interstitialAd.isLoaded()) {
            // Reset so the next failed load gets one retry again.
            retryUsed = false;
            adCallback = callback;
            interstitialAd.show();
        } else {
            loadInterstitial();
            callback.onClosed();
        }
    }

}
