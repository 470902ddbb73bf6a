/*
 * Drives MainActivity page by page under Robolectric, starting each test the way the launcher does
 * through Screen.start and checking what the fragment in fragment_container shows. Every tap or
 * typed query is followed by Screen.idle, which runs the queued main-looper work so the fragment
 * transaction has committed before anything is read. The helpers find cards by their first text,
 * read background colours, and add master rows through the same DatabaseManager singleton, whose
 * bundled data fixes the expected names and orders.
 */
package com.mk7app.VocalForLocal.IndianProductInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.ads.CompanyFragment;
import app.ads.CountryFragment;
import app.ads.DatabaseManager;
import app.ads.InterstitialManager;
import app.ads.ProductFragment;
import app.ads.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void start() {
        main = Screen.start();
    }

    /**
     * The fragment currently in the container; after a navigation it is the new page only once
     * idle has run the transaction.
     */
    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View view(int id) {
        // requireView throws if the page has no view yet.
        return page().requireView().findViewById(id);
    }

    private void tap(View view) {
        view.performClick();
        Screen.idle();
    }

    /** Taps the child of the container id whose texts start with text. */
    private void tap(int id, String text) {
        ViewGroup container = (ViewGroup) view(id);
        for (int i = 0; i < container.getChildCount(); i++) {
            List<String> texts = Screen.texts(container.getChildAt(i));
            // Children with no visible text are skipped, since get(0) would throw on them.
            if (!texts.isEmpty() && texts.get(0).equals(text)) {
                tap(container.getChildAt(i));
                return;
            }
        }
        // Listing every text of the container shows which cards were there.
        throw new AssertionError(text + " not in " + Screen.texts(container));
    }

    /** The first text of each card in the container id. */
    private List<String> names(int id) {
        ViewGroup container = (ViewGroup) view(id);
        String[] names = new String[container.getChildCount()];
        // Unlike tap, this expects every card to show at least one text and throws otherwise.
        for (int i = 0; i < names.length; i++) names[i] = Screen.texts(container.getChildAt(i)).get(0);
        return Arrays.asList(names);
    }

    private int colour(int id) {
        // Works only for pages whose container background is a plain ColorDrawable.
        return ((ColorDrawable) view(id).getBackground()).getColor();
    }

    /** Adds a row to the master table, its values passed as bind arguments. */
    private void addRow(Object... values) {
        DatabaseManager db = DatabaseManager.getInstance(main);
        // The INSERT has sixteen placeholders, so each call must pass sixteen values in column
        // order; the manager is opened and closed around it.
        db.open();
        db.db.execSQL("INSERT INTO master VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
        db.close();
    }

    private void type(String text) {
        // The action view is expanded first so the SearchView is live; setQuery with submit false
        // fires onQueryTextChange, which replaces the search page.
        main.searchItem.expandActionView();
        ((SearchView) main.searchItem.getActionView()).setQuery(text, false);
        Screen.idle();
    }

    @Test
    public void countryGridCellOpensThatCountry() {
        tap(R.id.lout_grid_Country, "India");
        assertTrue(page() instanceof CountryFragment);
        assertEquals(Arrays.asList("India"), Screen.texts(view(R.id.countryContainer)));
    }

    @Test
    public void countryPageShowsItsCompaniesInItsColourAndOpensThem() {
        main.showCountry("USA");
        Screen.idle();
        // USA is shown in colorForLight, while India pages use colorIndLight.
        assertEquals(main.getColor(R.color.colorForLight), colour(R.id.countryContainer));
        assertEquals(Arrays.asList("Mondelez", "Colgate-Palmolive", "Procter & Gamble"), names(R.id.countryCompanyLayout));
        // A company card shows the company, a Country label and the country.
        assertEquals(Arrays.asList("Mondelez", "Country", "USA"), Screen.texts(((ViewGroup) view(R.id.countryCompanyLayout)).getChildAt(0)));

        tap(R.id.countryCompanyLayout, "Colgate-Palmolive");
        assertTrue(page() instanceof CompanyFragment);
        assertEquals("Colgate-Palmolive", ((CompanyFragment) page()).companyName);
    }

    @Test
    public void companyPageShowsHeaderAndProductsByNameAndOpensThem() {
        // A row with no company is left out of the products.
        addRow(13, "Food", "Biscuits", "", "Bourbon", null, "", "", "India", 3, "", "", "", "", "", "");
        main.showCompany("Parle", false);
        Screen.idle();
        assertEquals(Arrays.asList("Parle", "India"), Screen.texts(view(R.id.company_Container)));
        assertEquals(main.getColor(R.color.colorIndLight), colour(R.id.company_Container));
        // Products come sorted by name, so Monaco precedes Parle-G.
        assertEquals(Arrays.asList("Monaco", "Parle-G"), names(R.id.company_Product));
        assertEquals(Arrays.asList("Monaco", "Biscuits", "Company", "Parle", "Country", "India"),
                Screen.texts(((ViewGroup) view(R.id.company_Product)).getChildAt(0)));

        tap(R.id.company_Product, "Parle-G");
        // Product id 1 is Parle-G in the bundled data.
        assertEquals(1, ((ProductFragment) page()).productId);
    }

    @Test
    public void productPageShowsItselfAndItsAlternativesLeavingItselfOut() {
        // fromSearch false leaves the search alone, and the empty category this overload passes
        // opens the product's own page, hence categoryText is gone.
        main.showProduct(1, false);
        Screen.idle();
        assertEquals(Arrays.asList("Parle-G", "Biscuits", "Parle", "India"), Screen.texts(view(R.id.productContainer)));
        assertEquals(main.getColor(R.color.colorIndLight), colour(R.id.productContainer));
        assertEquals(View.GONE, view(R.id.categoryText).getVisibility());
        // The bundled matches for product 1 are 1, 4, 3 in India and 2 abroad; dropping 1 itself
        // leaves Good Day and Monaco, and Oreo is the only foreign one.
        assertEquals(Arrays.asList("Good Day", "Monaco"), names(R.id.indianContainer));
        assertEquals(Arrays.asList("Oreo"), names(R.id.foreignContainer));

        tap(R.id.foreignContainer, "Oreo");
        // Tapping the foreign card opens Oreo's page in place of Parle-G's.
        assertEquals(Arrays.asList("Oreo", "Biscuits", "Mondelez", "USA"), Screen.texts(view(R.id.productContainer)));
        assertEquals(main.getColor(R.color.colorForLight), colour(R.id.productContainer));
        // With Oreo as the page's product, Parle-G is no longer left out.
        assertEquals(Arrays.asList("Parle-G", "Good Day", "Monaco"), names(R.id.indianContainer));
    }

    @Test
    public void companyLinkShowsTheInterstitialThenTheCompany() {
        main.showProduct(5, false);
        Screen.idle();
        // Product 5's company link goes through showInterstitial before opening the company.
        tap(view(R.id.productCompany));
        // No ad is ready here, so the company page opens at once.
        assertNull(InterstitialManager.adCallback);
        assertEquals("Nestle", ((CompanyFragment) page()).companyName);
    }

    @Test
    public void categorySuggestionOpensEveryProductOfTheCategory() {
        type("biscuits");
        // No product or company name contains biscuits, so the list starts straight at the
        // Categories header.
        assertEquals(Arrays.asList("Categories", "Biscuits"), Screen.texts(view(R.id.search_List_Con)));
        // A category suggestion passes its name as both category and suggestion, so the search
        // collapses and the product page opens in category mode: category title shown,
        // single-product card hidden.
        tap(R.id.search_List_Con, "Biscuits");
        assertEquals(Arrays.asList("Biscuits"), Screen.texts(view(R.id.categoryText)));
        assertEquals(View.GONE, view(R.id.productContainer).getVisibility());
        // With no product of its own to leave out, the category page lists Parle-G as well.
        assertEquals(Arrays.asList("Parle-G", "Good Day", "Monaco"), names(R.id.indianContainer));
        assertEquals(Arrays.asList("Oreo"), names(R.id.foreignContainer));
    }

    @Test
    public void searchBoxSuggestsAndOpensProductsAndCompanies() {
        type("o");
        // Product suggestions come first with no header, as name, two spaces, in, two spaces,
        // category; companies and categories follow under their headers.
        assertEquals(Arrays.asList("Oreo  in  Biscuits", "Oral-B  in  Toothbrush", "Good Day  in  Biscuits",
                        "Colgate  in  Toothpaste", "Monaco  in  Biscuits",
                        "Companies", "Mondelez", "Colgate-Palmolive", "Xiaomi", "Sony", "Procter & Gamble",
                        "Categories", "Oral Care", "Toothpaste", "Toothbrush", "Noodles", "Mobile"),
                Screen.texts(view(R.id.search_List_Con)));

        tap(R.id.search_List_Con, "Oral-B  in  Toothbrush");
        assertEquals(9, ((ProductFragment) page()).productId);
        // Tapping a suggestion collapses the action view, and collapseSearch also pops the search
        // page off the back stack.
        assertFalse(main.searchItem.isActionViewExpanded());

        type("son");
        tap(R.id.search_List_Con, "Sony");
        assertEquals("Sony", ((CompanyFragment) page()).companyName);
        assertFalse(main.searchItem.isActionViewExpanded());
        // Back leaves the company for the product page before the search.
        main.onBackPressed();
        Screen.idle();
        assertEquals(9, ((ProductFragment) page()).productId);
    }

    @Test
    public void searchDropsRepeatsIgnoringCaseAndHeadersOfEmptySections() {
        // Upper-case copies of an existing company and category check that suggestions drop
        // repeats ignoring case.
        addRow(13, "Food", "BISCUITS", "", "Krack Jack", "PARLE", "", "", "India", 3, "", "", "", "", "", "");
        // A row with no company is left out of the company suggestions.
        addRow(14, "Food", "Biscuits", "", "Bourbon", null, "", "", "India", 3, "", "", "", "", "", "");
        type("parle");
        // Only Parle-G matches as a product, and PARLE folds into Parle; no category matches, so
        // no Categories header.
        assertEquals(Arrays.asList("Parle-G  in  Biscuits", "Companies", "Parle"), Screen.texts(view(R.id.search_List_Con)));
        type("bis");
        // Neither product names nor companies contain bis, so only Categories shows, with BISCUITS
        // folded into Biscuits.
        assertEquals(Arrays.asList("Categories", "Biscuits"), Screen.texts(view(R.id.search_List_Con)));
        type("redmi");
        // A match among products alone shows no headers at all.
        assertEquals(Arrays.asList("Redmi  in  Mobile"), Screen.texts(view(R.id.search_List_Con)));
    }

    @Test
    public void emptySearchReturnsToThePageBefore() {
        main.showCountry("Japan");
        Screen.idle();
        type("o");
        type("");
        assertTrue(page() instanceof CountryFragment);
        // Typing o pushed an entry named search on top of Japan's; typing an empty text popped it
        // inclusively, leaving Japan's single entry.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backAtHomeAsksForARating() {
        // With an empty back stack, back shows RateDialog instead of leaving the app.
        main.onBackPressed();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.btn_rate));
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("Thank for your rating and comment", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Rating opens the web store page, shows a toast and dismisses, but keeps the activity
        // running.
        assertFalse(main.isFinishing());

        main.onBackPressed();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit));
        // The exit button is what finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateDialogTapOutsideOnlyDismisses() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An ACTION_UP at negative coordinates lies outside the dialog; the test expects that to
        // dismiss it without finishing.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -100, -100, 0));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void rateItemOpensTheStorePage() {
        shadowOf(main).clickMenuItem(R.id.action_rate);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(Dialog.BUTTON_POSITIVE));
        // The Rate item's dialog opens the store through a market URI first.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void storeLinkFallsBackToTheWebWhenNoAppTakesMarket() {
        String web = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Only the http web link resolves, and checkActivities(true) makes starting an unresolved
        // intent fail, so the market URI fails and the web link is started instead.
        shadowOf(main.getApplication()).checkActivities(true);

        shadowOf(main).clickMenuItem(R.id.action_rate);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }
}
