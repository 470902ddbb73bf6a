package com.mk7app.VocalForLocal.IndianProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as the launcher does (see README): SplashActivity, then the
 * MainActivity it opens, and prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        for (String text : Screen.texts(Screen.start().getWindow().getDecorView())) System.out.println(text);
    }
}
