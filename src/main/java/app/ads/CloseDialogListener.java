/*
 * Dialog button listener that finishes the SplashActivity it was given, whichever button is
 * pressed.
 */
package app.ads;

import android.content.DialogInterface;

import com.mk7app.VocalForLocal.IndianProductInfo.SplashActivity;

public class CloseDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public CloseDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
