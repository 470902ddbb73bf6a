package app.ads;

import android.os.RemoteException;
import android.util.Log;

import c.b.b.a.a.d_2;
import c.b.b.a.a.j;
import c.b.b.a.g.a.ue2;

public class InterstitialManager {
    public static j interstitialAd;
    public static boolean retryUsed = false;
    public static AdClosedCallback adCallback;

    public interface AdClosedCallback {
        void onClosed();
    }

    /**
     * Does nothing while interstitialAd is null, while a request is reported in progress, or while
     * interstitialAd.a() is true, so repeated calls never stack requests.
     */
    public static void loadInterstitial() {
        if(interstitialAd != null) {
            // Check whether an ad request is already in progress
            ue2 adManager = interstitialAd.a;
            boolean loading = false;
            try {
                if (adManager.e != null) {
                    loading = adManager.e.u();
                }
            } catch (RemoteException e) {
                c.b.b.a.d.n.t.e("#008 Must be called on the main UI thread.", e);
            }
            if (!loading && !interstitialAd.a()) {
                d_2 adRequest = new d_2.a_2().a();
                interstitialAd.a(adRequest);
                Log.e("interstitialAd","is loding");
            }
        }
    }

    /**
     * callback must be non-null. It runs at once when no ad can be shown, so the caller's action
     * is never held up; otherwise it runs when the ad is closed.
     */
    public static void showInterstitial(AdClosedCallback callback) {
        if(interstitialAd != null && interstitialAd.a()) {
            // Reset so the next failed load gets one retry again.
            retryUsed = false;
            adCallback = callback;
            interstitialAd.b();
        } else {
            loadInterstitial();
            callback.onClosed();
        }
    }

}
