/*
 * Exposes two generated R layout ids as static int fields.
 */
package transitres;

public final class LayoutIds {
    public static int itemPtRoute = ir.obredex.R.layout.item_pt_route;
    public static int fragmentPtRoutes = ir.obredex.R.layout.fragment_pt_routes;
}
