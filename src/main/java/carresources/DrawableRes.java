/*
 * Exposes the stop icon's generated drawable id as a static int.
 */
package carresources;

public final class DrawableRes {
    public static int stopIcon = ir.obredex.R.drawable.stop_icon;
}
