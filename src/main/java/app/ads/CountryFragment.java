/*
 * Shows one country's page: the header with the country's flag and name, then one clickable card
 * for each company listed for it in the country table. onCreate takes the country name and Context
 * from the static pending fields. onCreateView first resolves countryCode, then scans the country
 * table and builds a card for each matching row with addCountryCard. A click hands the company
 * name to CountryClickListener.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mk7app.VocalForLocal.IndianProductInfo.R;

import java.util.ArrayList;

public class CountryFragment extends Fragment {
	/**
	 * Hand-off slots that onCreate copies into countryName and context, but only when an arguments
	 * bundle is set.
	 */
	public static Context pendingContext;
	public static String pendingCountryName = "";
	/**
	 * countryCode is filled in onCreateView and then read by every addCountryCard call for the
	 * flag drawable, so it must be set before cards are built.
	 */
	public String countryCode,countryName;
	public LinearLayout companyLayout;
	public Context context;

	/**
	 * Fills and returns the same outerlay it is given: a company image on the left, and on the
	 * right a column with the company name above a row of R.string.es label, flag and country
	 * name.
	 */
	public final LinearLayout addCountryCard(Boolean isIndian, LinearLayout outerlay, String com_name, String com_img){
		TextView txt;
		ImageView im, cam;
		LinearLayout innerImg, nameOuter;
		TextView txt3;
		LinearLayout.LayoutParams companyImgLayout = null;
		LinearLayout.LayoutParams companyTxtLayout2 = null;
		LinearLayout.LayoutParams companyTxtLayout3 = null;
		LinearLayout.LayoutParams companyTxtLayout4 = null;

		// A padding of 6, converted once, is used around the company image.
		final int iconPadding = dpToPx(6);
		LinearLayout.LayoutParams outLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		outLayout.setMargins(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
		outerlay.setOrientation(LinearLayout.HORIZONTAL);

        if(isIndian){
            outerlay.setBackgroundColor(getResources().getColor(R.color.colorIndLight));
        }else{
            outerlay.setBackgroundColor(getResources().getColor(R.color.colorForLight));
        }

		outerlay.setLayoutParams(outLayout);
		outerlay.isClickable();
		outerlay.isFocusable();

		outerlay.setClipToPadding(false);
		outerlay.setOutlineProvider(ViewOutlineProvider.BOUNDS);

		outerlay.setElevation(dpToPx(5));

		im = new ImageView(context);
		// Company image box is a fixed 120 by 80, with 6 of space before the text column.
		companyImgLayout = new LinearLayout.LayoutParams(dpToPx(120), dpToPx(80));
		companyImgLayout.weight = 0;
		companyImgLayout.gravity = Gravity.CENTER_VERTICAL;
		companyImgLayout.setMarginEnd(dpToPx(6));
		im.setBackgroundColor(Color.WHITE);
		im.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
		im.setLayoutParams(companyImgLayout);

		try{
		// com_img is a drawable name resolved in this app's package; an exception only logs, and
		// the card is built without the image.
		im.setImageResource(getResources().getIdentifier(com_img, "drawable", context.getPackageName()));
		}catch(Exception E){
			Log.i("ERROR :", "PRODUCT IMAGE NOT FOUND");
		}
        outerlay.addView(im);

		nameOuter = new LinearLayout(context);
		// Every card in the page shows the same flag, taken from the page's countryCode rather
		// than from the company row.
		String countrycode= this.countryCode;
		companyTxtLayout2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		companyTxtLayout2.weight = 0;
		companyTxtLayout2.gravity = Gravity.CENTER_VERTICAL;
		// The left padding of 20 sets the text apart from the image.
		nameOuter.setPadding(dpToPx(20),dpToPx(4),dpToPx(4),dpToPx(4));//Padding Small
		nameOuter.setOrientation(LinearLayout.VERTICAL);
		nameOuter.setLayoutParams(companyTxtLayout2);

		txt3 = new TextView(context);
		styleTextView(txt3);
		txt3.setTypeface(null, Typeface.BOLD);
		txt3.setPadding(0,dpToPx(1),0,dpToPx(5));//Padding XS
		txt3.setText(com_name);
		nameOuter.addView(txt3);

		// Horizontal row holding the label, flag and country name under the company name.
		innerImg = new LinearLayout(context);
		companyTxtLayout3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		companyTxtLayout3.gravity = Gravity.CENTER_VERTICAL;
		innerImg.setOrientation(LinearLayout.HORIZONTAL);
		innerImg.setLayoutParams(companyTxtLayout3);

		txt = new TextView(context);
		companyTxtLayout4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		txt.setGravity(Gravity.CENTER_VERTICAL);
		companyTxtLayout4.weight = 0;
		txt.setPadding(0,dpToPx(1),dpToPx(8),dpToPx(1));//Padding MS
		txt.setLayoutParams(companyTxtLayout4);
		txt.setTextColor(getResources().getColor(R.color.colorTextLight));
		txt.setTextSize(14);
		txt.setText(R.string.es);
		innerImg.addView(txt);

		cam = new ImageView(context);
		companyImgLayout = new LinearLayout.LayoutParams(dpToPx(16), ViewGroup.LayoutParams.MATCH_PARENT);
		// Weight 1 lets the flag take any spare width in the row.
		companyImgLayout.weight = 1;
		companyImgLayout.gravity = Gravity.CENTER_VERTICAL;
		companyImgLayout.setMarginEnd(dpToPx(6));
		cam.setLayoutParams(companyImgLayout);
		try{
			cam.setImageResource(getResources().getIdentifier(countrycode, "drawable", context.getPackageName()));
		}catch(Exception E){
			Log.i("ERROR :", "FLAG IMAGE NOT FOUND");
		}
		innerImg.addView(cam);

		// styleTextView sets size 16 and caps; the country text is the page's countryName field.
		txt3 = new TextView(context);
		styleTextView(txt3);
		txt3.setText(countryName);
		innerImg.addView(txt3);

		nameOuter.addView(innerImg);

		outerlay.addView(nameOuter);
		return outerlay;	
}

//***********************onCreateView Method**********************//
	@Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        
        View view = inflater.inflate(R.layout.mk_country, container, false);
        LinearLayout countryContainer = view.findViewById(R.id.countryContainer);
        ImageView countryImg=view.findViewById(R.id.countryImage); 
		TextView countryName=view.findViewById(R.id.countryName);
        
		DatabaseManager db = DatabaseManager.getInstance(context);
	    db.open();
	    // Must run before any card is built, because addCountryCard reads countryCode.
	    countryCode = db.getCountryCode(this.countryName);
	    db.close();

        // The header tint compares the name with "india" ignoring case; the cards below use the
        // same rule.
        if(this.countryName.toLowerCase().equals("india")){
            countryContainer.setBackgroundColor(getResources().getColor(R.color.colorIndLight));
        }else{
            countryContainer.setBackgroundColor(getResources().getColor(R.color.colorForLight));
        }

        // The local TextView countryName shadows the field, so the field is reached through this.
        countryName.setText(this.countryName);
        // countryCode doubles as the drawable name of the header flag.
        countryImg.setImageResource(getResources().getIdentifier(countryCode, "drawable", context.getPackageName()));
        this.companyLayout = view.findViewById(R.id.countryCompanyLayout);
        // Cleared so that a recreated view does not repeat earlier cards.
        companyLayout.removeAllViews();//incase we have old companies we remove it
	    final ArrayList<String> companyList1 = new ArrayList<String>();
	    final ArrayList<String> imgList = new ArrayList<String>();
	    DatabaseManager DB = DatabaseManager.getInstance(context);
	    DB.open();
	    String cntry = this.countryName;//name of country
	    String cntry_st1 = cntry.toLowerCase();//lowercase the string
	    // In the country table, column 0 is compared with the country name ignoring case; a match
	    // adds column 1 (company name) and column 3 (image name).
	    Cursor cursor = DB.db.rawQuery("SELECT * FROM country", null);// cursor over all country rows
	    cursor.moveToFirst();
	    while(true) { if( cursor.isAfterLast())  break;
			String  comnm_smal = cursor.getString(0);
			String small__name = comnm_smal.toLowerCase();
			if(small__name.equals(cntry_st1)){
				// The two lists are filled together, so index i refers to the same row in both;
				// the loop below relies on this.
				companyList1.add(cursor.getString(1));
				imgList.add(cursor.getString(3));
			}
			cursor.moveToNext(); }
	    	    
	    cursor.close();//close connection
	    DB.close();
		for (int i=0;i<companyList1.size();i++) {
			/*This will create layout of each company inside the country*/
			LinearLayout uplay = new LinearLayout(context);
			if(cntry.toLowerCase().equals("india")){
				// addCountryCard returns the view it was given, so this reassignment keeps the
				// same object.
				uplay = addCountryCard(true, uplay, companyList1.get(i), imgList.get(i));
			}else{
				uplay = addCountryCard(false, uplay, companyList1.get(i), imgList.get(i));
			}
			this.companyLayout.addView(uplay);
			
        /*Open the company that was clicked*/    	    	
			final String com_name = companyList1.get(i);
			// com_name is taken per iteration so each card opens its own company.
			uplay.setOnClickListener(new CountryClickListener(this, com_name));
		}	    
		return view;
	  }
//************************End of OnCreateView Method***********************************//
  
	/** Applies the common TextView style **/
	public final void styleTextView(TextView textView) {
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(textParams);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.BLACK);
		// The size is fixed at 16 here; callers that want another size must set it after this
		// call.
		textView.setTextSize(16);
		textView.setAllCaps(true);
	}
	
	public final int dpToPx(int dp) {
		Resources r = getResources();
		return (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			dp,
			r.getDisplayMetrics()
		);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Without an arguments bundle, countryName and context keep their current values, and
    	// onCreateView uses both.
    	if (getArguments() != null){
    		countryName = CountryFragment.pendingCountryName;
    		context = CountryFragment.pendingContext;
    	}
	}

}
