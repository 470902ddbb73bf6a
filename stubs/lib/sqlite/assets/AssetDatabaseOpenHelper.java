package lib.sqlite.assets;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Adapter to sqliteassethelper: the first open copies assets/databases/NAME. Opening a database
 * older than upgradeVersion copies the asset again.
 */
public class AssetDatabaseOpenHelper extends SQLiteAssetHelper {
    public final int version;
    public int upgradeVersion;

    public AssetDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.version = version;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        setForcedUpgrade(upgradeVersion);
        return super.getWritableDatabase();
    }
}
