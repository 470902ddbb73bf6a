/*
 * Builds a search-result list from the master table for the query passed in the "qText" argument,
 * in three sections: up to five products, up to five companies and up to five categories. onCreate
 * copies the query and the static appContext into instance fields, and onCreateView then opens the
 * shared DatabaseManager and scans one cursor over master several times. The scans fill a two-row,
 * 17-slot table of row ids and labels, and the database is closed before each filled slot becomes
 * a TextView. Section headers are marked in that table by the sentinel labels "-1" and "-2", and
 * each item's click listener depends on the header it follows. Each section takes prefix matches
 * first and falls back to substring matches only while it has fewer than five.
 */
package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mk7app.VocalForLocal.IndianProductInfo.R;

public class SearchFragment extends Fragment {

    /**
     * Read in onCreateView, which calls length() on it, so the fragment needs arguments holding
     * "qText".
     */
    public String queryText;

    /**
     * Shared by every instance; must be assigned before onCreate runs, because onCreate copies it
     * into context.
     */
    public static Context appContext;
    /**
     * Used to create every TextView and to get the DatabaseManager; assigned only when arguments
     * are present.
     */
    public Context context;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mk_search, container, false);
        LinearLayout ll = rootView.findViewById(R.id.search_List_Con);
        ll.removeAllViews();
        TextView companiesHeader = new TextView(context);
        TextView categoriesHeader = new TextView(context);
        styleTextView(companiesHeader, "Companies");
        styleTextView(categoriesHeader, "Categories");
        String query = queryText;
        // Shared singleton: opened here and closed right after the scans, so all cursor reads must
        // happen in between.
        DatabaseManager db = DatabaseManager.getInstance(context);
        db.open();
        // row 0 holds the ids, row 1 the shown text; slots 0-4 products, 5-10 companies, 11-16 categories
        String[][] values = new String[2][17];
        // One cursor over every master row, rewound with moveToFirst at the start of each pass.
        Cursor c = db.db.rawQuery("SELECT * FROM master", null);
        // An empty query skips all scans and leaves every slot null, so only the cleared list is
        // shown.
        if (query.length() > 0) {
            // limit is compared with column 9 and runs 1, 2, 3, so rows with value 1 are listed
            // first and rows with any other value never match here.
            int limit = 1;
            int index1 = 0;
            suggestions:
            while (limit <=3) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    if (c.getInt(9) == limit && c.getString(4).toLowerCase().startsWith(query.toLowerCase())) {
                        // Picks the label's category from column 3, else column 2; if both are
                        // empty the loop stops at 1 and uses column 1 unchecked. E.g. column 3 ""
                        // and column 2 "Snacks" gives "Chips  in  Snacks".
                        int index = 3;
                        while (index > 1) {
                            if (c.getString(index).length() > 0) break;
                            index--;
                        }
                        values[0][index1] = String.valueOf(c.getInt(0));
                        values[1][index1] = c.getString(4) + "  in  " + c.getString(index);
                        index1++;
                        // Five products fill slots 0-4; the labeled break leaves both loops at
                        // once.
                        if (index1 >= 5) break suggestions;
                    }
                    c.moveToNext();
                }
                limit++;
            }
            // if we have less than five matches then scan for approximate matches
            if (index1 < 5) {
                // index1 carries over from the prefix pass, so substring matches only fill the
                // product slots still empty.
                limit = 1;
                matches:
                while (limit <= 3) {
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        if (c.getInt(9) == limit && c.getString(4).toLowerCase().contains(query.toLowerCase())) {
                            boolean redundant = false;
                            // Every prefix match also contains the query, so rows already stored
                            // are skipped by comparing ids with slots 0-4; null slots were never
                            // filled.
                            for (int i = 0; i < 5; i++) {
                                if (values[0][i] != null && c.getInt(0) == Integer.parseInt(values[0][i])) {
                                    redundant = true;
                                    break;
                                }
                            }
                            if (!redundant) {
                                int index = 3;
                                while (index > 1) {
                                    if (c.getString(index).length() > 0) break;
                                    index--;
                                }
                                values[0][index1] = String.valueOf(c.getInt(0));
                                values[1][index1] = c.getString(4) + "  in  " + c.getString(index);
                                index1++;
                                if (index1 >= 5) break matches;
                            }
                        }
                        c.moveToNext();
                    }
                    limit++;
                }
            }
            // company names
            int index = 5;
            // scan for matches at the beginning
            limit = 1;
            boolean divider = false;
            String[] companies = new String[5];
            int listIndex = 0;
            suggestions:
            while (limit <=3) {
                c.moveToFirst();
                while (!c.isAfterLast ()) {
                    // Column 5 supplies the names shown under the Companies header; rows with a
                    // null value there are skipped.
                    if (c.getInt(9) == limit && c.getString(5) != null && c.getString(5).toLowerCase ().startsWith (query.toLowerCase())) {
                        String temp = c.getString(5);
                        boolean redundant = false;
                        // Companies are deduplicated by name ignoring case, so several rows with
                        // one name yield one entry carrying the id of the first such row met.
                        for (int i = 0; i < 5; i++) {
                            if (temp.equalsIgnoreCase(companies[i])) {
                                redundant = true;
                                break;
                            }
                        }
                        if (!redundant) {
                            // The "-1" divider is written once, before the first company, so the
                            // header appears only when at least one company is found.
                            if (!divider) {
                                values[1][index] = "-1";
                                divider = true;
                            }
                            index++;
                            values[0][index] = String.valueOf(c.getInt(0));
                            values[1][index] = temp;
                            companies[listIndex++] = temp;
                        }
                        // Checked after every match, duplicates included, but listIndex only grows
                        // on new names, so the pass stops at five distinct companies.
                        if (listIndex >= 5) break suggestions;
                    }
                    c.moveToNext();
                }
                limit++;
            }
            // if we have less than five matches then scan for approximate matches
            if (listIndex < 5) {
                // scan for partial matches
                limit = 1;
                matches:
                while (limit <=3) {
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        if (c.getInt(9) == limit && c.getString(5) != null && c.getString(5).toLowerCase ().contains(query.toLowerCase())) {
                            String temp = c.getString(5);
                            boolean redundant = false;
                            for (int i = 0; i < 5; i++) {
                                if (temp.equalsIgnoreCase(companies[i])) {
                                    redundant = true;
                                    break;
                                }
                            }
                            if (!redundant) {
                                if (!divider) {
                                    values[1][index] = "-1";
                                    divider = true;
                                }
                                index++;
                                values[0][index] = String.valueOf(c.getInt(0));
                                values[1][index] = temp;
                                companies[listIndex++] = temp;
                            }
                            if (listIndex >= 5) break matches;
                        }
                        c.moveToNext();
                    }
                    limit++;
                }
            }
            // categories
            index1 = 11;
            // Categories use slot 11 for the "-2" divider and slots 12-16 for up to five items.
            listIndex = 0;
            String[] cat = new String[5];
            divider = false;
            // Here limit is a column number, not a column 9 value: columns 3, 2 and 1 are scanned
            // in that order and column 9 is not checked, so any row can contribute.
            limit = 3;
            apps:
            while (limit >= 1) {
                c.moveToFirst();
                while (!c.isAfterLast ()) {
                    // Empty strings are excluded explicitly because every string starts with and
                    // contains an empty query.
                    if (c.getString(limit).length() > 0 && c.getString(limit).toLowerCase ().startsWith (query.toLowerCase())) {
                        String temp = c.getString(limit);
                        boolean redundant = false;
                        for (int i = 0; i < 5; i++) {
                            if (temp.equalsIgnoreCase(cat[i])) {
                                redundant = true;
                                break;
                            }
                        }
                        if (!redundant) {
                            if (!divider) {
                                values[1][index1] = "-2";
                                divider = true;
                            }
                            index1++;
                            values[0][index1] = String.valueOf(c.getInt(0));
                            values[1][index1] = temp;
                            // cat keeps names, not ids, so one category found in several rows or
                            // columns appears once, with the id of the first row met.
                            cat[listIndex++] = temp;
                        }
                        if (listIndex >= 5) break apps;
                    }
                    c.moveToNext();
                }
                limit--;
            }
            // if we have less than five matches then scan for approximate matches
            if (listIndex < 5) {
                // scan for partial matches
                limit = 3;
                matches:
                while (limit >= 1) {
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        if (c.getString(limit).length() > 0 && c.getString(limit).toLowerCase ().contains(query.toLowerCase())) {
                            String temp = c.getString(limit);
                            boolean redundant = false;
                            for (int i = 0; i < 5; i++) {
                                if (temp.equalsIgnoreCase(cat[i])) {
                                    redundant = true;
                                    break;
                                }
                            }
                            if (!redundant) {
                                if (!divider) {
                                    values[1][index1] = "-2";
                                    divider = true;
                                }
                                index1++;
                                values[0][index1] = String.valueOf(c.getInt(0));
                                values[1][index1] = temp;
                                cat[listIndex++] = temp;
                            }
                            if (listIndex >= 5) break matches;
                        }
                        c.moveToNext();
                    }
                    limit--;
                }
            }
        }
        c.close();
        db.close();
        String name;
        // type tells which section the following items belong to: 0 before any divider (products),
        // 1 after "-1", 2 after "-2".
        int type = 0;
        // Slots are visited in index order, so products come first, then the companies header and
        // companies, then the categories header and categories.
        int columnLength = values[1].length;
        for (int i = 0; i < columnLength; i++) {
            if (values[1][i] != null) {
                // A failure on one slot, such as an id that does not parse, drops only that item
                // and the loop goes on with the rest.
                try {
                    // check for a divider
                    name = values[1][i];
                    if (name.equals("-1")) {
                        // template for the divider
                        ll.addView(companiesHeader);
                        type = 1;
                    } else if (name.equals("-2")) {
                        ll.addView(categoriesHeader);
                        type = 2;
                    } else {
                        // template for the item
                        TextView tv = new TextView(context);
                        tv.isClickable();
                        tv.isFocusable();
                        tv.setPaddingRelative(toPixels(40), toPixels(12), toPixels(5), toPixels(12));
                        tv.setTextSize(16);
                        tv.setTextColor(Color.BLACK);
                        tv.setText(values[1][i]);
                        // Row id saved with the slot; divider slots never reach here, so their
                        // null id is never parsed.
                        int index = Integer.parseInt(values[0][i]);
                        final String fullName = values[1][i];
                        if (type == 0) {
                            // Products get the row id and the full "name  in  category" label, not
                            // just the product name.
                            tv.setOnClickListener(new ProductItemClickListener(this, index, fullName));
                        } else if (type == 1) {
                            // Company items pass only the name; the stored row id is parsed but
                            // not handed on.
                            tv.setOnClickListener(new CompanyClickListener(this, fullName));
                        } else {
                            db.open();
                            db.close();
                            // Category items pass the id of the first row where the category was
                            // found, plus the category text.
                            tv.setOnClickListener(new CategoryClickListener(this, index, fullName));
                        }
                        ll.addView(tv);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay unset when the fragment is created without arguments.
        if (getArguments() != null) {
            queryText = getArguments().getString("qText");
            context = appContext;
        }
    }

    /**
     * Styles a section header: italic, accent colour, 14sp text, with padding in raw pixels (100,
     * 30, 10, 30) rather than dp, so its on-screen size varies with density.
     */
    public final void styleTextView(TextView tv, String value) {
        LinearLayout.LayoutParams space = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.isClickable();
        tv.isFocusable();
        tv.setPaddingRelative(100, 30, 10, 30);
        tv.setTextColor(getResources().getColor(R.color.colorAccent));
        tv.setTextSize(14);
        tv.setTypeface(tv.getTypeface(), Typeface.ITALIC);
        tv.setText(value);
    }

    /**
     * Converts dp to pixels for the current display and truncates the result; at density 2.0,
     * toPixels(40) is 80 and toPixels(12) is 24.
     */
    public final int toPixels(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
