package app.ads;

import android.view.View;

import com.mk7app.VocalForLocal.IndianProductInfo.MainActivity;

/**
 * On click, passes companyName to showCompany. The fragment's activity must be a MainActivity.
 */
public class CountryClickListener implements View.OnClickListener {
		public final String companyName;
        public final CountryFragment countryFragment;

		public CountryClickListener(CountryFragment countryFragment, String name) {
			this.countryFragment = countryFragment;
			this.companyName = name;
		}

		@Override
		public void onClick(View arg0) {
			((MainActivity)countryFragment.getActivity()).showCompany(companyName, false);
		}
	}
