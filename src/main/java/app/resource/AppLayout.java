/*
 * Holds one layout resource id from the generated R class, for LayoutInflater.inflate.
 */
package app.resource;

public final class AppLayout {
    public static int poiDetails = ir.obredex.R.layout.poi_details;
}
