/*
 * Click handler that opens a company page through the hosting MainActivity with true as the second
 * showCompany argument, where ProductFragment's company link passes false.
 */
package app.ads;

import android.view.View;

import com.mk7app.VocalForLocal.IndianProductInfo.MainActivity;

public class CompanyClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final String company;

    public CompanyClickListener(SearchFragment fragment, String company) {
        this.fragment = fragment;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showCompany(company,true);
    }
}
