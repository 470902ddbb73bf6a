package app.ads;

import android.content.Context;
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

import java.util.List;

/**
 * Shows one product with its Indian and foreign alternatives, or, when category is non-empty, the
 * list for a category. The static pending values must be set before the fragment is created.
 */
public class ProductFragment extends Fragment {

    /**
     * The pending fields are copied into the instance by onCreate. Changing them later affects
     * only fragments created afterwards.
     */
    public static Context pendingContext;  // To temporarily hold the context
    public static int pendingProductId;
    /**
     * The default "" selects single-product mode. A null here would throw at category.equals in
     * onCreateView.
     */
    public static String pendingCategory = "";
    public int productId;
    public String category;
    public Context context;
    public LinearLayout indianContainer, foreignContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mk_product, container, false);

        LinearLayout productContainer = rootView.findViewById(R.id.productContainer);
        ImageView productImage = rootView.findViewById(R.id.productImage);
        TextView productBrandName = rootView.findViewById(R.id.productBrandName);
        TextView productCategory = rootView.findViewById(R.id.productCategory);
        TextView productCompany = rootView.findViewById(R.id.productCompany);
        ImageView productFlag = rootView.findViewById(R.id.productFlag);
        TextView productCountry = rootView.findViewById(R.id.productCountry);
        TextView alternativesText = rootView.findViewById(R.id.alternativesText);
        TextView categoryText = rootView.findViewById(R.id.categoryText);
        TextView productPageTitle = rootView.findViewById(R.id.productPageTitle);

        indianContainer = rootView.findViewById(R.id.indianContainer);
        foreignContainer = rootView.findViewById(R.id.foreignContainer);

        boolean isForCategory = false;
        // An empty category means a single product; category must not be null.
        if((category).equals("")) {
            // Showing a single product
            categoryText.setVisibility(View.GONE);

            // Column 8 holds the country. Its lowercased value must equal the R.string.ind text
            // exactly, so that resource has to be lowercase for the Indian colour to ever apply.
            if((this.getProductText(productId,8).toLowerCase()).equals(getResources().getString(R.string.ind))) {
                productContainer.setBackgroundColor(getResources().getColor(R.color.colorIndLight));
            } else {
                productContainer.setBackgroundColor(getResources().getColor(R.color.colorForLight));
            }

            // Columns as read in populateLists are 4 name, 5 company, 8 country, 10 image name and
            // 11 flag image. Each getProductText call opens and closes the database.
            productBrandName.setText(this.getProductText(productId,4));
            // The image and flag columns hold drawable resource names, looked up in this app's
            // package.
            productImage.setImageResource(getResources().getIdentifier(this.getProductText(productId,10), "drawable", context.getPackageName()));
            productFlag.setImageResource(getResources().getIdentifier(this.getProductText(productId,11), "drawable", context.getPackageName()));

            DatabaseManager dbManager = DatabaseManager.getInstance(context);
            dbManager.open();
            // The place name comes from its own query, not from a numbered column.
            String placeName = dbManager.getPlaceName(productId);
            dbManager.close();
            productCategory.setText(placeName);

            String company = this.getProductText(productId,5);

            productCompany.setText(company);
            // The interstitial is offered first. Navigation happens in the callback, either after
            // the ad closes or at once when none is ready.
            productCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                InterstitialManager.showInterstitial(new InterstitialManager.AdClosedCallback() {
                    @Override
                    public void onClosed() {
                        ((MainActivity) getActivity()).showCompany(company, false); // Navigate to the company page
                    }
                });
                }
            });
            productCountry.setText(this.getProductText(productId,8));

        } else {
            // Showing a whole category
            isForCategory = true;
            // Category mode hides the single-product header, the card and the alternatives label.
            categoryText.setText(category);
            productPageTitle.setVisibility(View.GONE);
            productContainer.setVisibility(View.GONE);
            alternativesText.setVisibility(View.GONE);
        }
        // True (category) lists every matching id; false (single product) leaves the shown
        // product out of its own alternatives.
        populateLists(productId,isForCategory);
        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When arguments are set, the pending statics are copied here. onCreateView relies on
        // context and category being set by this point.
        super.onCreate(bundle);
        // Retrieve the product details from the static fields and assign them to instance fields
        if (getArguments() != null) {
            productId = pendingProductId;
            context = pendingContext;
            category = pendingCategory;
        }
    }


    // Helper method to create product card
    public final LinearLayout createProductCard(Boolean isIndian, LinearLayout card, String imageName, String name, String category, String Company, String country, String flagImage) {

        // Create and configure layout parameters for the card with desired width, height, margins, and padding
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Styles and fills the card passed in and returns that same object. At density 2.0 the
        // 2dp/4dp margins become 4px/8px.
        cardParams.setMargins(toPixels(2), toPixels(4), toPixels(2), toPixels(4));
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setMinimumHeight(toPixels(72)); // Set desired height to 72dp
        if (isIndian) {
            card.setBackgroundColor(getResources().getColor(R.color.colorIndLight));
        } else {
            card.setBackgroundColor(getResources().getColor(R.color.colorForLight));
        }

        // Set the card layout params
        card.setLayoutParams(cardParams);
        card.isClickable();
        card.isFocusable();
        card.setClipToPadding(false); // Prevent clipping to padding
        // Elevation draws its shadow from the outline; BOUNDS makes it the card's rectangle.
        card.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        card.setElevation(toPixels(5));

        // Create a small ImageView and add it to the left side of the card
        ImageView smallImageView = new ImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                toPixels(72), ViewGroup.LayoutParams.MATCH_PARENT); // Width of 72dp
        imageParams.weight = 0; // Disable automatic resizing by weight
        imageParams.gravity = Gravity.CENTER_VERTICAL; // Center vertically
        imageParams.setMarginEnd(toPixels(5)); // Add end margin of 5dp

        smallImageView.setBackgroundColor(Color.WHITE);
        smallImageView.setPadding(toPixels(1),toPixels(1),toPixels(1),toPixels(1));
        smallImageView.setLayoutParams(imageParams);
        // Set a drawable to the small image view
        try {
            smallImageView.setImageResource(getResources().getIdentifier(imageName, "drawable", context.getPackageName())); // Fetch image
        } catch (Exception e) {
            Log.i("ERROR :","PRODUCT IMAGE NOT FOUND");
        }
        card.addView(smallImageView); // Add the ImageView to the card

        // Create a vertical layout for text elements and add them to the right side
        LinearLayout textContainer = new LinearLayout(context);
        LinearLayout.LayoutParams textContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With MATCH_PARENT width after the fixed 72dp image, the text column takes the rest of
        // the card's width.
        textContainerParams.weight = 0;
        textContainerParams.gravity = Gravity.CENTER_VERTICAL; // Center vertically
        textContainer.setOrientation(LinearLayout.VERTICAL); // Stack text elements vertically
        textContainer.setLayoutParams(textContainerParams); // Apply text container params

        // Create a TextView for the name and add it to the text container
        TextView nameTextView = new TextView(context);
        styleText(nameTextView);
        nameTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // Set bold font for name
        nameTextView.setText(name);
        textContainer.addView(nameTextView); // Add the TextView to the text container

        // Create a TextView for the category and add it to the text container
        TextView categoryTextView = new TextView(context);
        styleText(categoryTextView);
        categoryTextView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        // Set after styleText, which forces black; calling styleText afterwards would undo this
        // colour.
        categoryTextView.setTextColor(getResources().getColor(R.color.colorTextLight)); // Set the light text color
        categoryTextView.setText(category);
        textContainer.addView(categoryTextView); // Add the TextView to the text container

        // Create a layout for flag and company and add them to the text container
        LinearLayout companyCountryLayout = new LinearLayout(context);
        LinearLayout.LayoutParams companyCountryParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        companyCountryParams.gravity = Gravity.CENTER_VERTICAL; // Center vertically
        companyCountryLayout.setOrientation(LinearLayout.HORIZONTAL); // Stack flag and company horizontally
        companyCountryLayout.setLayoutParams(companyCountryParams); // Apply company and country layout params

        // Create a small flag ImageView
        ImageView smallFlagImage = new ImageView(context);
        LinearLayout.LayoutParams flagParams = new LinearLayout.LayoutParams(
                toPixels(16), toPixels(14)); // 16dp x 14dp
        flagParams.weight = 0; // Disable automatic resizing by weight
        flagParams.gravity = Gravity.CENTER_VERTICAL; // Center vertically
        flagParams.setMarginEnd(toPixels(5));
        smallFlagImage.setLayoutParams(flagParams); // Apply params to the small image
        // Set a drawable to the small image view
        try {
            smallFlagImage.setImageResource(getResources().getIdentifier(flagImage, "drawable", context.getPackageName()));
        } catch (Exception e) {
            Log.i("ERROR :","FLAG IMAGE NOT FOUND");
        }
        companyCountryLayout.addView(smallFlagImage); // Add the flag to the company-country layout

        // Create a TextView for the company and add it to the company-country layout
        TextView companyTextView = new TextView(context);
        styleText(companyTextView);
        companyTextView.setText(Company);
        companyCountryLayout.addView(companyTextView); // Add company TextView to the company-country layout

        // Add the company-country layout to the text container
        textContainer.addView(companyCountryLayout);
        // Finally, add the text container to the card
        card.addView(textContainer);

        return card; // Return the card view
    }

    /**
     * Returns one column of the row index. It opens and closes the shared DatabaseManager on every
     * call, so five columns cost five open/close cycles.
     */
    public final String getProductText(int index, int column) {
        DatabaseManager dbManager = DatabaseManager.getInstance(context);
        dbManager.open();
        String name = dbManager.getColumnValue(index,column);
        dbManager.close();
        return name;
    }

    // Helper method to convert dp to pixels
    public final int toPixels(int dp) {
        // The cast truncates toward zero: 72dp at density 2.0 gives 144px, and 5dp at 1.5 gives
        // 7.5, returned as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // Helper method to style TextViews
    public final void styleText(TextView textView) {
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL; // Center vertically
        textView.setLayoutParams(textParams); // Set text view params
        textView.setTextColor(Color.BLACK);
        // With no unit given, setTextSize uses sp, so this is 12sp.
        textView.setTextSize(12);
    }

    /**
     * Builds one card per id from findMatchingIds: Indian ids go into indianContainer first, then
     * foreign ones into foreignContainer.
     */
    public final void populateLists(int currentProductId, boolean isForCategory) {
        // Clear previous views to prevent duplication
        indianContainer.removeAllViews();
        foreignContainer.removeAllViews();

        // Open Database
        DatabaseManager dbManager = DatabaseManager.getInstance(context);
        dbManager.open();

        // Both lists are fetched in one open session, and the connection is closed before any card
        // is built.
        List<Integer> indianIds = dbManager.findMatchingIds(currentProductId,true);
        List<Integer> foreignIds = dbManager.findMatchingIds(currentProductId,false);

        // Close Database
        dbManager.close();


        // Add Indian items
        for (int i = 0; i < indianIds.size(); i++) {

            // Comparing an Integer with an int unboxes it, so this compares values. The skip comes
            // before open(), so no iteration leaves the database open.
            if (!isForCategory && indianIds.get(i) == currentProductId) {
                continue; // Skip if it's the current product
            }

            // Opened once per card. Every read for that card must stay between this open and the
            // close at the end of the iteration.
            dbManager.open();
            // Get the image name
            String imageName = dbManager.getColumnValue(indianIds.get(i),10);
            String name = dbManager.getColumnValue(indianIds.get(i),4);
            String category = dbManager.getPlaceName(indianIds.get(i));
            String Company = dbManager.getColumnValue(indianIds.get(i),5);
            String country = dbManager.getColumnValue(indianIds.get(i),8);
            String flagImage = dbManager.getColumnValue(indianIds.get(i),11);
            LinearLayout productCard = new LinearLayout(context);
            productCard = createProductCard(true, productCard, imageName, name, category, Company, country, flagImage);
            indianContainer.addView(productCard);

            // Copied to a final local so each click handler keeps its own id. Empty strings go in
            // as the other two showProduct arguments.
            final int id = indianIds.get(i);
            // Set OnClickListener for the card
            productCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        ((MainActivity) getActivity()).showProduct(id,"",""); // Navigate to the product page
                }
            });

            dbManager.close();
        }

        // Add Foreign items
        for (int i = 0; i < foreignIds.size(); i++) {

            // Same skip rule as the Indian list.
            if (!isForCategory && foreignIds.get(i) == currentProductId) {
                continue; // Skip if it's the current product
            }

            dbManager.open();
            String imageName = dbManager.getColumnValue(foreignIds.get(i),10);
            String name = dbManager.getColumnValue(foreignIds.get(i),4);
            String category = dbManager.getPlaceName(foreignIds.get(i));
            String Company = dbManager.getColumnValue(foreignIds.get(i),5);
            String country = dbManager.getColumnValue(foreignIds.get(i),8);
            String flagImage = dbManager.getColumnValue(foreignIds.get(i),11);

            LinearLayout productCard = new LinearLayout(context);
            productCard = createProductCard(false, productCard, imageName, name, category, Company, country, flagImage);
            foreignContainer.addView(productCard);

            final int id = foreignIds.get(i);
            // Set OnClickListener for the card
            productCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        ((MainActivity) getActivity()).showProduct(id,"","");// Navigate to the product page
                }
            });

            dbManager.close();
        }
    }

}
