/*
 * Reads the active network once in onCreate and takes exactly one of two paths: a delayed hand-off
 * to MainActivity, or the offline dialog with nothing scheduled.
 */
package com.mk7app.VocalForLocal.IndianProductInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ads.CloseDialogListener;

/**
 * Launcher: shows the splash, then opens MainActivity. With no network connection it shows a
 * dialog instead, whose button finishes the splash.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come before isConnected.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    // Finishing keeps the splash off the back stack.
                    finish();
                }
            }, 1500);
        } else {
            // Not cancelable, so back cannot dismiss it; the button is the only way out.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.offline)
                    .setCancelable(false)
                    .setPositiveButton(R.string.close, new CloseDialogListener(this))
                    .show();
        }
    }
}
