/*
 * Holds the route label's background, text and icon color resource ids as static ints.
 */
package app;

public final class AppColors {
    public static int routeLabelBackground = ir.obredex.R.color.routeLabelBackground;
    public static int routeLabelText = ir.obredex.R.color.routeLabelText;
    public static int routeLabelIcon = ir.obredex.R.color.routeLabelIcon;
}
