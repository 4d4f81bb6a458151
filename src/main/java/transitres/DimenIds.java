/*
 * Exposes one generated R dimension resource id as a static int field.
 */
package transitres;

public final class DimenIds {
    public static int routeItemSpacing = ir.obredex.R.dimen.routeItemSpacing;
}
