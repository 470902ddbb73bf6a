/*
 * Opens a product page from a search result, passing an empty string as the second showProduct
 * argument and the result's name as the third; CategoryClickListener passes the name as both.
 */
package app.ads;

import android.view.View;

import com.mk7app.VocalForLocal.IndianProductInfo.MainActivity;

public class ProductItemClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final int productId;
    public final String name;

    public ProductItemClickListener(SearchFragment fragment, int productId, String name) {
        this.fragment = fragment;
        this.productId = productId;
        this.name = name;
    }

    /**
     * The cast requires getActivity() to return a MainActivity.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showProduct(productId,"",name);
    }
}
