/*
 * Exposes one generated R dimension resource id as a static int field.
 */
package uikit;

public final class Dimens {
    public static int tabPadding = ir.obredex.R.dimen.tabPadding;
}
