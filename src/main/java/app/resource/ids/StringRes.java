/*
 * Holds two string resource ids from the generated R class.
 */
package app.resource.ids;

public final class StringRes {
    public static int e = ir.obredex.R.string.e;
    public static int f = ir.obredex.R.string.f;
}
