/*
 * Shows every country found in the country table as a grid of flag tiles with names. onCreateView
 * collects the distinct country names (column 0) with a case-insensitive duplicate check and sorts
 * them. For each name it looks up the country code, which is the flag drawable's name, and builds
 * a tile that calls MainActivity.showCountry when clicked. onCreate takes the Context from
 * pendingContext.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mk7app.VocalForLocal.IndianProductInfo.MainActivity;
import com.mk7app.VocalForLocal.IndianProductInfo.R;

import java.util.ArrayList;
import java.util.Collections;

public class CountryListFragment extends Fragment {
	public static Context pendingContext;
	public Context context;
	
	/**
	 * Needs an attached fragment; the float is truncated, so 2 at a density of 2.625 (5.25) gives
	 * 5 px.
	 */
	public final int dpToPx(int dp) {
		Resources r = getResources();
		return (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			dp,
			r.getDisplayMetrics()
		);
	}

    //***********************OnCreateView********************************//
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			        
	        View view = inflater.inflate(R.layout.mk_country_list, container, false);
	        GridLayout	gLayout	= view.findViewById(R.id.lout_grid_Country);
			TextView     title		= view.findViewById(R.id.country_Title);
	        gLayout.removeAllViews();
	        title.setText(R.string.cou);

	    	//read the distinct country names from the database
	    	boolean ItemExisted = false;
	    	DatabaseManager DB1 = DatabaseManager.getInstance(context);//getting the database instance
	        DB1.open();
			final ArrayList<String> countryList = new ArrayList<String>();
	        Cursor cursor = DB1.db.rawQuery("SELECT * FROM country", null);// cursor over all country rows
			cursor.moveToFirst();
	        
	      // Names are kept in first-seen form: rows "India", "INDIA" and "Japan" give the list
	      // ["India", "Japan"].
	      while(true) { //add each country name that is not in the list yet
			  if ( cursor.isAfterLast()) 
				  break;

			  // A linear scan of the names collected so far; ItemExisted ends true on a match, and
			  // false if the scan finishes with no match.
			  for(int i=0;i<countryList.size();i++) {

				  // List entries are checked for null before lowering, since a null name from the
				  // table can be added below.
				  if (countryList.get(i) != null && cursor.getString(0).toLowerCase().equals(countryList.get(i).toLowerCase())) {
					  ItemExisted = true;
					  break;
				  } else
					  ItemExisted = false;
			  }
			  if(!ItemExisted)
				  countryList.add(cursor.getString(0));  
	          cursor.moveToNext();
	    	  }
	      cursor.close();//close connection
	      DB1.close();//close connection
	      
	      /* Get the Country and then create square image view*/
	      Collections.sort(countryList); /* Sort the countries */

			// Iterates the sorted list, so tiles are added in that order.
			for (int i=0;i<countryList.size();i++) {
				// Null names are skipped, so no tile is built for them.
				if(countryList.get(i) != null) {
					DatabaseManager dbC = DatabaseManager.getInstance(context);//getting the database instance
					dbC.open();

					// The country code names the flag drawable for this tile.
					String flg = dbC.getCountryCode(countryList.get(i));
					dbC.close();//close connection

					//Create a grid cell for each country
					LinearLayout innerImg = new LinearLayout(context);
					// Both specs have weight 1 and width 0, so the columns share the grid's width
					// equally.
					GridLayout.LayoutParams outLayout = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
							                                                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
					outLayout.width = 0;
					outLayout.setMargins(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
					innerImg.setPadding(dpToPx(14), dpToPx(5), dpToPx(14), dpToPx(5));
					innerImg.setGravity(Gravity.CENTER_HORIZONTAL);
					innerImg.setOrientation(LinearLayout.VERTICAL);
					innerImg.setBackgroundColor(Color.WHITE);
					innerImg.setLayoutParams(outLayout);
					innerImg.isClickable();
					innerImg.isFocusable();
					innerImg.setClipToPadding(false);

					innerImg.setOutlineProvider(ViewOutlineProvider.BOUNDS);
					innerImg.setElevation(dpToPx(4));

					ImageView im = new ImageView(context);
					// Flag is a fixed 100 by 100, centred in the tile.
					LinearLayout.LayoutParams imgLayout = new LinearLayout.LayoutParams(dpToPx(100), dpToPx(100));
					imgLayout.weight = 0;
					imgLayout.gravity = Gravity.CENTER_HORIZONTAL;

					im.setLayoutParams(imgLayout);
					im.setBackgroundColor(Color.WHITE);
					im.setImageResource(getResources().getIdentifier(flg, "drawable", context.getPackageName()));
					innerImg.addView(im);

					TextView txt = new TextView(context);//creating a view for each country
					// The name line is fixed at 40 high, with its text centred.
					LinearLayout.LayoutParams outLayout1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40));
					outLayout1.setMargins(dpToPx(2), 0, dpToPx(2), dpToPx(4));
					outLayout1.gravity = Gravity.CENTER;
					txt.setLayoutParams(outLayout1);
					txt.setGravity(Gravity.CENTER);
					txt.setTextColor(Color.BLACK);
					txt.setTextSize(14);
					txt.setText(countryList.get(i) + "");
					innerImg.addView(txt);

					// Copied into a final local so each tile's listener opens its own country; the
					// host activity must be a MainActivity.
					final String countryName = countryList.get(i);
					innerImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							((MainActivity) getActivity()).showCountry(countryName);
						}
					});
					gLayout.addView(innerImg);
				}
		  }
	      return view;
	  }//***********************END of OnCreateView********************************//
  
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// context stays unset unless an arguments bundle is present, and onCreateView uses it for
    	// every view.
    	if (getArguments() != null){
    		context = CountryListFragment.pendingContext;
    	}
	}

}
