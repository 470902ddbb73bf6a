package app.ads;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders CompanyFragment's [product name, row id] entries by product name.
 */
public class ProductNameComparator implements Comparator<ArrayList<String>> {
    public final CompanyFragment fragment;

    public ProductNameComparator(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ArrayList<String> first, ArrayList<String> second) {
        return first.get(0).compareTo(second.get(0));
    }
}
