/*
 * Holds one drawable resource id in a public, non-final static field.
 */
package app.design;

public final class DrawableRes {
    public static int externalMenuIcon = ir.obredex.R.drawable.external_menu_icon;
}
