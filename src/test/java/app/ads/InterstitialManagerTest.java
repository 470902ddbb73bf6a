/*
 * Tests the static ad state shared by InterstitialManager and InterstitialListener; because those
 * fields outlive each test, reset puts back an unused retry, no pending callback and a new,
 * never-loaded ad before every test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.InterstitialAd;
import com.mk7app.VocalForLocal.IndianProductInfo.R;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    @Before
    public void reset() {
        InterstitialManager.retryUsed = false;
        InterstitialManager.adCallback = null;
        InterstitialManager.interstitialAd = newAd();
    }

    private static InterstitialAd newAd() {
        InterstitialAd ad = new InterstitialAd(RuntimeEnvironment.getApplication());
        ad.setAdUnitId(RuntimeEnvironment.getApplication().getString(R.string.interstitial_ad_unit_id));
        return ad;
    }

    /** Whether loadInterstitial asked for an ad since the last check. */
    private static boolean requested() {
        // Clearing the log after reading means each call reports only requests made since the
        // previous call.
        boolean requested = ShadowLog.getLogsForTag("interstitialAd").stream().anyMatch(log -> log.msg.equals("is loding"));
        ShadowLog.clear();
        return requested;
    }

    @Test
    public void withNoAdReadyTheCallbackRunsAtOnceAndAnAdIsRequested() {
        // A one-element array serves as a counter the lambda can change, since a lambda may only
        // capture effectively final locals.
        int[] closed = {0};
        InterstitialManager.showInterstitial(() -> closed[0]++);
        assertEquals(1, closed[0]);
        assertNull(InterstitialManager.adCallback);
        assertTrue(requested());

        // With no ad object at all, the callback must still run at once.
        InterstitialManager.interstitialAd = null;
        InterstitialManager.showInterstitial(() -> closed[0]++);
        assertEquals(2, closed[0]);
    }

    @Test
    public void aFailedLoadIsRetriedOnce() {
        new InterstitialListener().onAdFailedToLoad(3);
        assertTrue(InterstitialManager.retryUsed);
        assertTrue(requested());

        // retryUsed stays true from the first failure, so this second failure asks for no new ad.
        InterstitialManager.interstitialAd = newAd();
        new InterstitialListener().onAdFailedToLoad(3);
        assertFalse(requested());
    }

    @Test
    public void aClosedAdRunsTheCallbackAndRequestsTheNext() {
        int[] closed = {0};
        InterstitialManager.adCallback = () -> closed[0]++;
        // Simulates the ad closing: the stored callback runs once and the next ad is requested.
        new InterstitialListener().onAdClosed();
        assertEquals(1, closed[0]);
        assertTrue(requested());
    }
}
