/*
 * Copies six drawable resource ids from the app's generated R class into static fields, so code in
 * this package can use them under these names.
 */
package ui.pt.res;

public final class DrawableIds {
    public static int collapseIcon = ir.obredex.R.drawable.collapse_icon;
    public static int expandIcon = ir.obredex.R.drawable.expand_icon;
    public static int lineBackground = ir.obredex.R.drawable.line_background;
    public static int metroIcon = ir.obredex.R.drawable.metro_icon;
    public static int busIcon = ir.obredex.R.drawable.bus_icon;
    public static int taxiIcon = ir.obredex.R.drawable.taxi_icon;
}
