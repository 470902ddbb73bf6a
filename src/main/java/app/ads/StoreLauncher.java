package app.ads;

import android.app.AlertDialog;
import android.content.Context;

import com.mk7app.VocalForLocal.IndianProductInfo.R;

/**
 * Asks the user to rate the app; the dialog's button opens this app's store page.
 */
public class StoreLauncher {
    public final Context context;

    public StoreLauncher(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.store_message)
                .setPositiveButton(R.string.rate, new StoreLinkClickListener(this))
                .show();
    }
}
