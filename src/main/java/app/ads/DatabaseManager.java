/*
 * Wraps the bundled database behind one shared instance and answers lookups on its master and
 * country tables. getInstance creates the manager with the first context it is given and returns
 * that same object on later calls. open() must run before any query, since db stays null until
 * then. close() releases the connection, and open() can be called again afterwards. Each query
 * opens its own cursor and closes it before returning.
 */
package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

    public SQLiteOpenHelper helper;
    /**
     * Null until open() is called; every query method reads it directly.
     */
    public SQLiteDatabase db;
    public static DatabaseManager instance;

    public DatabaseManager(Context context) {
        helper = new DatabaseHelper(context);
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * Returns the first non-empty value found stepping down from column 3 in the row with this id;
     * e.g. column 3 "" and column 2 "Soap" gives "Soap".
     */
    public String getPlaceName(int id) {
        String name;
        Cursor cursor = db.rawQuery("SELECT * FROM master WHERE id = " + id, null);
        cursor.moveToFirst();
        int index = 3;
        while (true) {
            name = cursor.getString(index);
            if (!name.equals("")) break;
            index--;
        }
        cursor.close();
        return name;
    }

    public String getColumnValue(int id, int column) {
        Cursor cursor = db.rawQuery("SELECT * FROM master WHERE id = " + id, null);
        cursor.moveToFirst();
        String temp = cursor.getString(column);
        cursor.close();
        return temp;
    }

    /**
     * Compares column 0 of every country row with area ignoring case and returns column 2 of the
     * last match, or an empty string when nothing matches.
     */
    public String getCountryCode(String area) {
        String code = "";
        Cursor cursor = db.rawQuery("SELECT * FROM country", null);
        for (cursor.moveToFirst (); !cursor.isAfterLast (); cursor.moveToNext ()) {
            if (cursor.getString(0).toLowerCase().equals(area.toLowerCase())) {
                code = cursor.getString(2);
            }
        }
        cursor.close();
        return code;
    }

    /**
     * Takes the given row's first non-empty column stepping down from 3, then returns ids of
     * master rows whose same column starts with that value ignoring case, kept or dropped by
     * whether column 8 equals "India". Rows are gathered in three passes for column 9 values 1, 2
     * and 3, so value-1 rows come first and other values never appear.
     */
    public List<Integer> findMatchingIds(int id, boolean currentCountry) {
        List<Integer> list = new ArrayList<Integer>();
        Cursor cursor = db.rawQuery("SELECT * FROM master WHERE id = " + id, null);
        cursor.moveToFirst();
        String name = cursor.getString(3);
        int index = 3;
        while (name.equals("")) {
            index--;
            name = cursor.getString(index);
        }
        cursor.close();
        int limit = 1;
        cursor = db.rawQuery("SELECT * FROM master", null);
        for (cursor.moveToFirst(); limit <= 3; limit++) {
            while (!cursor.isAfterLast()) {
                if (cursor.getInt(9) == limit) {
                    if (cursor.getString(index).toLowerCase().startsWith(name.toLowerCase())) {
                        boolean countryCheck = cursor.getString(8).equals("India");
                        if (currentCountry) {
                            if (countryCheck) list.add(cursor.getInt(0));
                        } else {
                            if (!countryCheck) list.add(cursor.getInt(0));
                        }
                    }
                }
                cursor.moveToNext();
            }
            // Rewinds only between passes; after the third pass the for loop ends on limit, so no
            // rewind is needed.
            if (limit < 3) cursor.moveToFirst();
        }
        cursor.close();
        return list;
    }

    public void close() {
        if (db != null) {
            db.close();
        }
    }

    public void open() {
        db = helper.getWritableDatabase();
    }
}
