package c.b.b.a.d.n;

import android.util.Log;

/**
 * Stand-in for the ad service's logger, which is not rebuilt here.
 */
public class t {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
