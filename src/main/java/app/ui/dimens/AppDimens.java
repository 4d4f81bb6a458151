/*
 * Static handles to two dimension resource IDs from the app's R class.
 */
package app.ui.dimens;

public final class AppDimens {
    public static int line_spacing_dimen = ir.obredex.R.dimen.line_spacing_dimen;
    public static int card_corner_radius = ir.obredex.R.dimen.card_corner_radius;
}
