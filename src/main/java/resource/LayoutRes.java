/*
 * Holds the id of the item_ralda_tia layout, exposed as itemPoiReview.
 */
package resource;

public final class LayoutRes {
    public static int itemPoiReview = ir.obredex.R.layout.item_ralda_tia;
}
