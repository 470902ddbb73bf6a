/*
 * Opens the SQLite database copied from the app's bundled assets as vocal_for_local.db at version
 * 1, recopying the asset instead of upgrading whenever the version is raised.
 */
package app.ads;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {

    public DatabaseHelper(Context context) {
        super(context, "vocal_for_local.db", null, 1);
        setForcedUpgrade();
    }
}
