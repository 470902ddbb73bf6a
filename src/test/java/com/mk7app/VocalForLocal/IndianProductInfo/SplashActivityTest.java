/*
 * Runs SplashActivity under Robolectric down both of its paths: online, it must hand over to a
 * MainActivity that shows the country grid; offline, it must start nothing and wait on its dialog.
 */
package com.mk7app.VocalForLocal.IndianProductInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.ads.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensMainActivityShowingTheCountryGrid() {
        // A fresh DatabaseManager singleton keeps state from other tests out of the MainActivity
        // built below.
        DatabaseManager.instance = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Running the main looper's tasks fires the delayed start that onCreate posted.
        Screen.idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building MainActivity from the captured intent reproduces the launcher's hand-off.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The grid's cell texts in layout order.
        assertEquals(Arrays.asList("China", "India", "Japan", "Switzerland", "USA"),
                Screen.texts(main.findViewById(R.id.lout_grid_Country)));
    }

    @Test
    public void offlineSplashShowsADialogWhoseButtonFinishesIt() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network sends onCreate down the offline branch.
        shadowOf(network).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screen.idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button's listener is what finishes the splash.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertTrue(splash.isFinishing());
    }
}
