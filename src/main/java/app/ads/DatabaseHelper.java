package app.ads;

import android.content.Context;

import lib.sqlite.assets.AssetDatabaseOpenHelper;

public class DatabaseHelper extends AssetDatabaseOpenHelper {

    public DatabaseHelper(Context context) {
        // Opens the bundled asset database file at schema version 1.
        super(context, "vocal_for_local.db", null, 1);
        upgradeVersion = version;
    }
}
