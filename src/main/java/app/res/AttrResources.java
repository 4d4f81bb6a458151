/*
 * Exposes one theme attribute id from the app's generated R class.
 */
package app.res;

public final class AttrResources {
    public static int placeholderColor = ir.obredex.R.attr.placeholderColor;
}
