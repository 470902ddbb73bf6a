package app.ads;

import android.view.View;

import com.mk7app.VocalForLocal.IndianProductInfo.MainActivity;

/**
 * Opens the page of a category suggestion: like ProductItemClickListener, but the name goes in as
 * both the second and third showProduct argument.
 */
public class CategoryClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final int productId;
    public final String name;

    public CategoryClickListener(SearchFragment fragment, int productId, String name) {
        this.fragment = fragment;
        this.productId = productId;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showProduct(productId,name,name);
    }
}
