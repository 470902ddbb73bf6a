package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import c.b.b.a.a.j;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    @Before
    public void reset() {
        InterstitialManager.retryUsed = false;
        InterstitialManager.adCallback = null;
        InterstitialManager.interstitialAd = new j(RuntimeEnvironment.getApplication());
    }

    @Test
    public void withNoAdReadyTheCallbackRunsAtOnceAndAnAdIsRequested() {
        int[] closed = {0};
        InterstitialManager.showInterstitial(() -> closed[0]++);
        assertEquals(1, closed[0]);
        assertNull(InterstitialManager.adCallback);
        assertTrue(InterstitialManager.interstitialAd.a());

        InterstitialManager.interstitialAd = null;
        InterstitialManager.showInterstitial(() -> closed[0]++);
        assertEquals(2, closed[0]);
    }

    @Test
    public void noRequestWhileOneIsLoadingButOneWhenTheCheckFails() {
        j ad = InterstitialManager.interstitialAd;
        ad.a.e = () -> true;
        InterstitialManager.loadInterstitial();
        assertFalse(ad.a());

        ad.a.e = () -> {
            throw new RemoteException();
        };
        InterstitialManager.loadInterstitial();
        assertTrue(ad.a());
    }

    @Test
    public void aFailedLoadIsRetriedOnce() {
        new InterstitialListener().a(3);
        assertTrue(InterstitialManager.retryUsed);
        assertTrue(InterstitialManager.interstitialAd.a());

        InterstitialManager.interstitialAd = new j(RuntimeEnvironment.getApplication());
        new InterstitialListener().a(3);
        assertFalse(InterstitialManager.interstitialAd.a());
    }
}
