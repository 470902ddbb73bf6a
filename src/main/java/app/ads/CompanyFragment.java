/*
 * Builds one company's page inside a fragment. onCreate copies the company name and Context from
 * the static pending fields, and onCreateView then finds the company's row in the master table. It
 * fills the header from that row's country, flag and image columns, and collects every master row
 * whose column 5 matches the name. Those products are sorted with ProductNameComparator and turned
 * into clickable cards by addCompanyCard, which uses styleTextView and dpToPx for styling and
 * sizes. Each database read opens and closes the DatabaseManager instance itself.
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

import com.mk7app.VocalForLocal.IndianProductInfo.MainActivity;
import com.mk7app.VocalForLocal.IndianProductInfo.R;

import java.util.ArrayList;
import java.util.Collections;

public class CompanyFragment extends Fragment {
	/**
	 * Name whose products this fragment shows; onCreateView reads it in both the header search and
	 * the product filter, so it must be set before the view is created.
	 */
	public String companyName;
	/**
	 * Context used to create every view and to resolve drawable names; it is taken from
	 * pendingContext, not from the host.
	 */
	public Context context;
	/**
	 * Column that receives one card per matching product; it is cleared at the start of each
	 * onCreateView.
	 */
	public LinearLayout productContainer;
	/**
	 * Hand-off slots: onCreate copies these into the instance fields, but only when an arguments
	 * bundle is set. The bundle's contents are never read.
	 */
	public static String pendingCompanyName = "";
	public static Context pendingContext;

	/**
	 * Fills outerlay as a horizontal card. The product image sits on the left, then a vertical
	 * column with the name, the place, a company row and a country row. isIndian picks the
	 * India or the foreign background colour.
	 */
	public final void addCompanyCard(Boolean isIndian, LinearLayout outerlay, String prdimg, String prdname, String place, String company, String country, String comimg) {
		LinearLayout innerTxt;
		ImageView im,cam;
		TextView txt1,txt2,txt3,txt4,txt5;
		LinearLayout.LayoutParams imgparams = null;
		LinearLayout.LayoutParams txtparams= null;
		LinearLayout.LayoutParams txtparamsComp= null;
		LinearLayout.LayoutParams txtparamsCont= null;
		LinearLayout.LayoutParams txtparamsEs= null;
		LinearLayout.LayoutParams txtparamsFlag = null;
		LinearLayout compLylout,conlyout;
        LinearLayout.LayoutParams outLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

		// Both paddings are converted to pixels once and reused; for example, at a density of 2.0
		// they are 8 px and 2 px.
		final int iconPadding = dpToPx(4);
		final int iconTextPadding = dpToPx(1);

		// Side margins of 10 and vertical margins of 5 separate the stacked cards inside
		// productContainer.
		outLayout.setMargins(dpToPx(10),dpToPx(5),dpToPx(10),dpToPx(5));

        outerlay.setOrientation(LinearLayout.HORIZONTAL);
    	outerlay.setMinimumHeight(dpToPx(90));
		// Indian products get the India tint and all others the foreign tint; the caller decides
		// this by comparing the country with "india".
		if(isIndian){
    		outerlay.setBackgroundColor(getResources().getColor(R.color.colorIndLight));
    	}else{
    		outerlay.setBackgroundColor(getResources().getColor(R.color.colorForLight));
    	}
		outerlay.setLayoutParams(outLayout);
		outerlay.isClickable();
		outerlay.isFocusable();

		// Without clipping to padding and with a bounds-based outline, the elevation shadow is
		// drawn around the card's full rectangle.
		outerlay.setClipToPadding(false);
		outerlay.setOutlineProvider(ViewOutlineProvider.BOUNDS);
		outerlay.setElevation(dpToPx(5));
		im = new ImageView(context);
    	// The image is 90 wide and fills the card's height; with the 90 minimum height it is at
    	// least square.
    	imgparams = new LinearLayout.LayoutParams(dpToPx(90), ViewGroup.LayoutParams.MATCH_PARENT);
    	imgparams.weight = 0;
    	imgparams.gravity = Gravity.CENTER_VERTICAL;
		imgparams.setMarginEnd(dpToPx(8));
    	im.setBackgroundColor(Color.WHITE);
		im.setPadding(iconPadding,iconPadding,iconPadding,iconPadding);// Padding Small
    	im.setLayoutParams(imgparams);

		try{
		// getIdentifier looks up the drawable by its name in this app's package; any exception is
		// logged and the card is built without the image.
		im.setImageResource(getResources().getIdentifier(prdimg, "drawable", context.getPackageName()));
			}catch(Exception E){
				Log.i("ERROR :", "PRODUCT IMAGE NOT FOUND");
			}

        outerlay.addView(im);

		innerTxt = new LinearLayout(context);
    	// Text column to the right of the image, stacking name, place, company row and country row
    	// from top to bottom.
    	txtparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		txtparams.weight = 0;
		txtparams.gravity = Gravity.CENTER_VERTICAL;
		innerTxt.setPadding(iconPadding,iconPadding,iconPadding,iconPadding);//Padding Small
		innerTxt.setOrientation(LinearLayout.VERTICAL);
		innerTxt.setLayoutParams(txtparams);

		txt3 = new TextView(context);
		// styleTextView replaces the layout params and forces caps, so the bold face, padding and
		// size are set after it.
		styleTextView(txt3);

		txt3.setTypeface(null, Typeface.BOLD);
		txt3.setPadding(0,iconTextPadding,0,iconTextPadding);//Padding XS
		txt3.setTextSize(14);
		txt3.setText(prdname);
		innerTxt.addView(txt3);

		txt5 = new TextView(context);
		styleTextView(txt5);
		txt5.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
		txt5.setPadding(0,0,0,iconTextPadding);//Padding XS
		txt5.setTextSize(14);
		txt5.setText(place);
		innerTxt.addView(txt5);

		// Horizontal row that puts the R.string.co label in front of the company name.
		compLylout = new LinearLayout(context);
		txtparamsComp  = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		txtparamsComp.gravity = Gravity.CENTER_VERTICAL;
		compLylout.setPadding(0,0,0,iconTextPadding);//Padding XS
		compLylout.setOrientation(LinearLayout.HORIZONTAL);
		compLylout.setLayoutParams(txtparamsComp);

		txt1 = new TextView(context);
		// The label fills the row's height so its centre gravity lines it up with the taller name
		// beside it.
		txtparamsEs  = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		txt1.setGravity(Gravity.CENTER_VERTICAL);
		txtparamsEs.weight = 0;
		txt1.setPadding(0,iconTextPadding,dpToPx(6),iconTextPadding);//Padding MS
		txt1.setLayoutParams(txtparamsEs);
		txt1.setTextColor(getResources().getColor(R.color.colorTextLight));
		txt1.setTextSize(12);
		txt1.setText(R.string.co);
		compLylout.addView(txt1);

		txt4 = new TextView(context);
		styleTextView(txt4);
		txt4.setTextSize(13);
		txt4.setText(company);
		compLylout.addView(txt4);

		innerTxt.addView(compLylout);
		
		// Second horizontal row: R.string.es label, flag icon, then country name.
		conlyout = new LinearLayout(context);
		txtparamsCont  = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		txtparamsCont.gravity = Gravity.CENTER_VERTICAL;
		conlyout.setOrientation(LinearLayout.HORIZONTAL);
		conlyout.setLayoutParams(txtparamsCont);

		txt2 = new TextView(context);
		// A new params object is made because txt1 still holds the previous one; reusing it would
		// tie the two labels' layouts together.
		txtparamsEs  = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		txt2.setGravity(Gravity.CENTER_VERTICAL);
		txtparamsEs.weight = 0;
		txt2.setPadding(0,iconTextPadding,dpToPx(6),iconTextPadding);//Padding MS
		txt2.setLayoutParams(txtparamsEs);
		txt2.setTextColor(getResources().getColor(R.color.colorTextLight));
		txt2.setTextSize(12);
		txt2.setText(R.string.es);
		conlyout.addView(txt2);

		cam = new ImageView(context);
		// Flag is 14 wide and as tall as the row, with 6 of space before the country text.
		txtparamsFlag = new LinearLayout.LayoutParams(dpToPx(14), ViewGroup.LayoutParams.MATCH_PARENT);
		txtparamsFlag.weight = 0;
		txtparamsFlag.gravity = Gravity.CENTER_VERTICAL;
		txtparamsFlag.setMarginEnd(dpToPx(6));
		cam.setLayoutParams(txtparamsFlag);

		try{
		cam.setImageResource(getResources().getIdentifier(comimg, "drawable", context.getPackageName()));
			}catch(Exception E){
				Log.i("ERROR :", "FLAG IMAGE NOT FOUND");
			}

        conlyout.addView(cam);

		// txt4 is reused for a new view; the company TextView was already added to compLylout, so
		// it stays on screen.
		txt4 = new TextView(context);
		styleTextView(txt4);
		txt4.setTextSize(13);
		txt4.setText(country);
		conlyout.addView(txt4);

		innerTxt.addView(conlyout);
				
		outerlay.addView(innerTxt);
	}
	
	/* Reads one column of a master row */
	public final String getMasterValue(int id, int position) {
		// Each call opens and closes the shared manager, so a caller making several calls pays for
		// one open per value.
		DatabaseManager db = DatabaseManager.getInstance(context);
		db.open();
		String value = db.getColumnValue(id, position);
		db.close();
		return value;
	}

	/* Method to apply common TextView styling */
	public final void styleTextView(TextView textView) {
		// Width is set to MATCH_PARENT, so any params the caller set earlier are lost; the caller
		// must style before it sets its own params.
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(textParams);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.BLACK);
		textView.setAllCaps(true);
	}

	public final int dpToPx(int dp) {
		// Fragment.getResources needs an attached fragment. The float is truncated: 5 at a density
		// of 2.625 is 13.125, which gives 13 px.
		Resources r = getResources();
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				dp,
				r.getDisplayMetrics()
		);
	}

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        /*	first we must inflate the layout for this fragment  */
        final View view = inflater.inflate(R.layout.mk_company, container, false);

        /*	Now we need to find the component we are going to populate   */

        LinearLayout companyContainer = view.findViewById(R.id.company_Container);

        // The local companyName shadows the field, which is why the field is read below as
        // this.companyName.
        final ImageView companyImg=view.findViewById(R.id.company_Img);// art of this company
        final TextView companyName=view.findViewById(R.id.company_Name);//name of company
        final ImageView companyFlg=view.findViewById(R.id.company_Flag);//flag of country
        final TextView companyCountry=view.findViewById(R.id.company_Country);//name of country

        /*	find the first master row whose columns 1-7 match the company name        */

        String com = this.companyName;
        // Stays 0 when no row matches, and 0 is then the id passed to every header lookup.
        int id = 0;
        DatabaseManager db = DatabaseManager.getInstance(context);
        db.open();
        // Full table scan of master; the first row whose columns 1 through 7 equal the name,
        // ignoring case, supplies the id.
        Cursor cursor = db.db.rawQuery("SELECT * FROM master", null);// cursor over all master rows
        cursor.moveToFirst();

        search:
        while (true) {
            if (cursor.isAfterLast()) break;
            for (int j = 1; j < 8; j++) {
                // Null cells are skipped before lowering. For example, with the name "Acme", a row
                // whose column 3 is "ACME" matches and its column 0 becomes id.
                if (cursor.getString(j) != null && cursor.getString(j).toLowerCase().equals(com.toLowerCase())) {
                    id = cursor.getInt(0);
                    // The labelled break leaves both the column loop and the row loop, so only the
                    // first match counts.
                    break search;
                }
            }
            cursor.moveToNext();
        }
        cursor.close();
        // Column 8 holds the country; it is read while the connection opened above is still open,
        // before that connection is closed.
        String country = db.getColumnValue(id, 8);
        db.close();

        // Header tint uses the same India-or-foreign rule as the product cards, compared ignoring
        // case.
        if(country.toLowerCase().equals("india")){
            companyContainer.setBackgroundColor(getResources().getColor(R.color.colorIndLight));
        }else{
            companyContainer.setBackgroundColor(getResources().getColor(R.color.colorForLight));
        }

        companyName.setText(this.companyName);

        // Flag and company image are drawable names in columns 11 and 15 of the matched row, each
        // read with its own open and close.
        final String compflg = getMasterValue(id, 11);                    // flagname of company
        companyFlg.setImageResource(getResources().getIdentifier(compflg, "drawable", context.getPackageName()));

        final String compimg = getMasterValue(id, 15);                    // imagenameof company
        companyImg.setImageResource(getResources().getIdentifier(compimg, "drawable", context.getPackageName()));

        final String compcntry = getMasterValue(id, 8);                    // name of country
        companyCountry.setText(compcntry);

        productContainer = view.findViewById(R.id.company_Product);
        // Cleared so that a recreated view does not keep cards from an earlier pass.
        productContainer.removeAllViews();//incase we have old data we remove it

        DatabaseManager DB = DatabaseManager.getInstance(context);
        DB.open();
        // Each entry is a pair: index 0 is the product name (column 4), and index 1 is the row id
        // (column 0) as a string.
        final ArrayList<ArrayList<String>> mandatoryList = new ArrayList<ArrayList<String>>();
        Cursor productCursor = DB.db.rawQuery("SELECT * FROM master", null);// cursor over all master rows
        productCursor.moveToFirst();

        while(true) { if( productCursor.isAfterLast()) break;

            String compname_ = this.companyName;//name of company
            String compname_SRT = compname_.toLowerCase();//lowercase the string

            // Unlike the header search, products match only on column 5, compared ignoring case.
            // Rows whose column 5 is null are skipped, as there.
            String  comnm_smal = productCursor.getString(5);
            String  small__name = comnm_smal == null ? null : comnm_smal.toLowerCase();
            // Comparing from the non-null side makes a null small__name simply not equal.
            if(compname_SRT.equals(small__name)){

                String	prd_NAME 		= productCursor.getString(4);
                int		itemno		= productCursor.getInt(0);
		    
				/* Collect all the values in a list */

                ArrayList<String> itemRow = new ArrayList<String>();
                itemRow.add(0, prd_NAME);
                itemRow.add(1, String.valueOf(itemno));
                mandatoryList.add(itemRow);
            }
            productCursor.moveToNext(); }

        productCursor.close();//close connection

        DB.close();
        /* We have to Sort the list */

        Collections.sort(mandatoryList, new ProductNameComparator(this) );

        // The list is sorted before this loop, so cards appear in the order that
        // ProductNameComparator gives.
        for (int i = 0; i < mandatoryList.size(); i++) {

            // The connection is opened per product and closed at the end of the iteration, after
            // the listener is attached.
            DatabaseManager DB_ = DatabaseManager.getInstance(context);
            DB_.open();
            // The stored id string is parsed back to the row id to read the image (10), company
            // (5), country (8) and flag (11) columns, plus the place through getPlaceName.
            String prdimage_ = DB_.getColumnValue(Integer.parseInt(mandatoryList.get(i).get(1)),10); // 10 for coulmn in database
            String prdplace_ = DB_.getPlaceName(Integer.parseInt(mandatoryList.get(i).get(1))); 
            String prodcom_ = DB_.getColumnValue(Integer.parseInt(mandatoryList.get(i).get(1)),5);      // 5 for coulmn in database
            String prodcun_ = DB_.getColumnValue(Integer.parseInt(mandatoryList.get(i).get(1)),8);      // country name
            String prodconimg_ = DB_.getColumnValue(Integer.parseInt(mandatoryList.get(i).get(1)),11);      // flag image name

            /*Create a card for each product*/
            LinearLayout innerImg = new LinearLayout(context);

            // Chooses the card tint from each product's own country, so one company's products can
            // show different tints.
            if(prodcun_.toLowerCase().equals("india")){
                addCompanyCard(true, innerImg, prdimage_, mandatoryList.get(i).get(0), prdplace_, prodcom_, prodcun_, prodconimg_);
            }else{
                addCompanyCard(false, innerImg, prdimage_,mandatoryList.get(i).get(0), prdplace_, prodcom_, prodcun_, prodconimg_);
            }

            productContainer.addView(innerImg);
						
			/*Open the product that was clicked*/
            final int itmlst = Integer.parseInt(mandatoryList.get(i).get(1));
            // itmlst is copied into a final local so the listener keeps this card's row id; the
            // host activity must be a MainActivity.
            innerImg.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ((MainActivity)getActivity()).showProduct(itmlst,false);

                } }); //end of the listener

            DB_.close();//close connection
        }
        return view;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Without an arguments bundle, companyName and context keep their current values, and
    	// onCreateView relies on both.
    	if (getArguments() != null){
    		companyName = CompanyFragment.pendingCompanyName;
    		context = CompanyFragment.pendingContext;
    	}
	}
}
