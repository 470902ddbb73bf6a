/*
 * Exercises DatabaseManager against the bundled database under Robolectric: each test gets a new,
 * open manager and closes it afterwards, and some tests add rows first to show how lookups treat
 * extra data.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private Context context;
    private DatabaseManager manager;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes getInstance build a new manager for this test instead
        // of reusing one that an earlier test opened and closed.
        DatabaseManager.instance = null;
        manager = DatabaseManager.getInstance(context);
        manager.open();
    }

    @After
    public void close() {
        manager.close();
    }

    private void insert(String table, Object... values) {
        // Builds one placeholder per value: three values give ",?,?,?", and substring(1) drops the
        // leading comma to leave "?,?,?".
        String marks = ",?".repeat(values.length).substring(1);
        manager.db.execSQL("INSERT INTO " + table + " VALUES (" + marks + ")", values);
    }

    @Test
    public void firstOpenCopiesTheBundledDatabase() {
        assertTrue(context.getDatabasePath("vocal_for_local.db").exists());
        assertEquals("Parle-G", manager.getColumnValue(1, 4));
        assertEquals("India", manager.getColumnValue(1, 8));
    }

    @Test
    public void placeNameIsTheDeepestNonEmptyCategory() {
        // Row 13 leaves its second and third columns empty, so getPlaceName must fall back to the
        // first one, Toys.
        insert("master", 13, "Toys", "", "", "Top", "Funskool", "", "", "India", 1, "", "", "", "", "", "");
        assertEquals("Toothpaste", manager.getPlaceName(7));
        assertEquals("Biscuits", manager.getPlaceName(1));
        assertEquals("Toys", manager.getPlaceName(13));
    }

    @Test
    public void countryCodeIgnoresCaseAndTakesTheLastMatch() {
        assertEquals("ind", manager.getCountryCode("INDIA"));
        assertEquals("", manager.getCountryCode("Nepal"));
        // A second row for the same country in lower case: the lookup for India matches both rows,
        // and the later row's code wins.
        insert("country", "india", "Amul", "ind2", "");
        assertEquals("ind2", manager.getCountryCode("India"));
    }

    @Test
    public void matchingIdsAreSplitIntoIndiaAndForeignInRankOrder() {
        // Ids come in rank order, not id order: 1, 4, 3.
        assertEquals(Arrays.asList(1, 4, 3), manager.findMatchingIds(1, true));
        assertEquals(Arrays.asList(2), manager.findMatchingIds(1, false));
        // The deepest category decides: toothbrushes are no alternative to toothpaste.
        assertEquals(Arrays.asList(8), manager.findMatchingIds(7, true));
        assertEquals(Arrays.asList(7), manager.findMatchingIds(7, false));
    }
}
