/*
 * Exposes the DEFAULT_ICON_TINT color resource id from ir.obredex.R under its own name.
 */
package res;

public final class AppColors {
    public static int DEFAULT_ICON_TINT = ir.obredex.R.color.DEFAULT_ICON_TINT;
}
