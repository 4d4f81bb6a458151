/*
 * Holds one dimension id; read it in pixels through getDimensionPixelOffset or getDimension.
 */
package app.resources;

public final class AppDimens {
    public static int TOAST_BOTTOM_OFFSET = ir.obredex.R.dimen.TOAST_BOTTOM_OFFSET;
}
