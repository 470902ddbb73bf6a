/*
 * Builds the rating dialog from its layout in the constructor and wires its two buttons to inner
 * listener classes, which reach the activity through the stored field.
 */
package app.ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.mk7app.VocalForLocal.IndianProductInfo.MainActivity;
import com.mk7app.VocalForLocal.IndianProductInfo.R;

/**
 * Rating prompt. Its exit button also ends the whole activity, while tapping outside only dismisses
 * the dialog.
 */
public class RateDialog extends Dialog {

    /**
     * Typed as MainActivity so the listeners can finish it and launch the store intent from it.
     */
    public MainActivity activity;

    public RateDialog(MainActivity mainActivity, int theme) {
        super(mainActivity, theme);
        activity = mainActivity;

        // Must run before setContentView, since Android rejects window features once content has
        // been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mk7_rate_dialog);
        setCanceledOnTouchOutside(true);

        TextView btnRate = findViewById(R.id.btn_rate);
        View btnClose = findViewById(R.id.btn_exit);

        btnClose.setOnClickListener(new ExitClickListener());
        btnRate.setOnClickListener(new RateClickListener());

    }

    /**
     * Only the View callback does anything; the DialogInterface variant is left empty.
     */
    public class ExitClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }

        @Override
        public void onClick(View v)
        {
            // Dismisses the dialog and finishes MainActivity too.
            dismiss();
            activity.finish();
        }
    }

    public class RateClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }

        @Override
        public void onClick(View v) {
            // The listing URL is built from the running package name, so it follows the installed
            // app's id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            Toast.makeText(activity, "Thank for your rating and comment", Toast.LENGTH_SHORT).show();
            // Dismissed after the intent and toast, so the prompt is gone when the user comes
            // back.
            dismiss();
        }
    }
}
