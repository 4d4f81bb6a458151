/*
 * Holds the route label row's layout resource id as a static int.
 */
package app;

public final class AppLayouts {
    public static int itemRouteLabel = ir.obredex.R.layout.item_route_label;
}
