/*
 * Holds one layout resource id from the generated R class, for LayoutInflater.inflate.
 */
package app.res;

public final class Layouts {
    public static int exploreItem = ir.obredex.R.layout.explore_item;
}
