/*
 * Exposes the MAP_ICON theme attribute id from ir.obredex.R under its own name.
 */
package res;

public final class AttrIds {
    public static int MAP_ICON = ir.obredex.R.attr.MAP_ICON;
}
