/*
 * A dialog button handler that opens this app's page in an app store, using the package name from
 * storeLauncher.context. It first tries a market: link, and if no activity can handle that, it
 * opens the store's web page for the same package instead.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class StoreLinkClickListener implements DialogInterface.OnClickListener {
        public final StoreLauncher storeLauncher;

		public StoreLinkClickListener(StoreLauncher storeLauncher) {
			this.storeLauncher = storeLauncher;
		}

		@Override
		public void onClick(DialogInterface dialog, int button) {
			String appPackageName = storeLauncher.context.getPackageName();
			String appLink = "market://details?id=" + appPackageName;
			
		    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
		    
		    // These flags open the store page as a separate task and document that is kept out of
		    // the history.
		    appIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY 
		    		| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
		    		| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try	{    
				storeLauncher.context.startActivity(appIntent);
			} catch (ActivityNotFoundException anfe) {
				storeLauncher.context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + storeLauncher.context.getPackageName())));				
			}
		}
	}
