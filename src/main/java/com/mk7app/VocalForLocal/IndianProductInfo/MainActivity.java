package com.mk7app.VocalForLocal.IndianProductInfo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ads.CompanyFragment;
import app.ads.CountryFragment;
import app.ads.CountryListFragment;
import app.ads.InterstitialListener;
import app.ads.InterstitialManager;
import app.ads.ProductFragment;
import app.ads.RateDialog;
import app.ads.SearchFragment;
import app.ads.StoreLauncher;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Hosts the pages, starting with the country grid; every page opened later goes on the back
 * stack. The action bar holds the search box and the Rate item.
 */
public class MainActivity extends FragmentActivity {
    /** Back stack name of the search page, which typing replaces. */
    private static final String SEARCH = "search";
    public MenuItem searchItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CountryListFragment.pendingContext = this;
        CountryListFragment home = new CountryListFragment();
        home.setArguments(new Bundle());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, home).commit();

        InterstitialManager.interstitialAd = new InterstitialAd(this);
        InterstitialManager.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        InterstitialManager.interstitialAd.setAdListener(new InterstitialListener());
        InterstitialManager.loadInterstitial();
    }

    public void showCountry(String name) {
        CountryFragment.pendingContext = this;
        CountryFragment.pendingCountryName = name;
        show(new CountryFragment(), new Bundle(), null);
    }

    /** fromSearch is true when a search suggestion was tapped. */
    public void showCompany(String name, boolean fromSearch) {
        if (fromSearch) collapseSearch();
        CompanyFragment.pendingContext = this;
        CompanyFragment.pendingCompanyName = name;
        show(new CompanyFragment(), new Bundle(), null);
    }

    public void showProduct(int id, boolean fromSearch) {
        if (fromSearch) collapseSearch();
        showProduct(id, "", "");
    }

    /**
     * An empty category opens the product's own page, any other that category's page. A non-empty
     * suggestion is the text of the search suggestion that was tapped.
     */
    public void showProduct(int id, String category, String suggestion) {
        if (!suggestion.isEmpty()) collapseSearch();
        ProductFragment.pendingContext = this;
        ProductFragment.pendingProductId = id;
        ProductFragment.pendingCategory = category;
        show(new ProductFragment(), new Bundle(), null);
    }

    /** Replaces the search page with one for text; an empty text returns to the page before. */
    private void showSearch(String text) {
        getSupportFragmentManager().popBackStackImmediate(SEARCH, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (text.isEmpty()) return;
        SearchFragment.appContext = this;
        Bundle arguments = new Bundle();
        arguments.putString("qText", text);
        show(new SearchFragment(), arguments, SEARCH);
    }

    private void show(Fragment page, Bundle arguments, String name) {
        page.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, page).addToBackStack(name).commit();
    }

    private void collapseSearch() {
        if (searchItem != null) searchItem.collapseActionView();
        showSearch("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        searchItem = menu.findItem(R.id.action_search);
        ((SearchView) searchItem.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                showSearch(text);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_rate) {
            new StoreLauncher(this).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            new RateDialog(this, 0).show();
        } else {
            super.onBackPressed();
        }
    }
}
