/*
 * Re-exports three theme attribute ids from ir.obredex.R. Each field keeps the resource's name.
 */
package res;

public final class AttrRes {
    public static int dimenIcon = ir.obredex.R.attr.dimenIcon;
    public static int content_area_background = ir.obredex.R.attr.content_area_background;
    public static int highlightColor = ir.obredex.R.attr.highlightColor;
}
