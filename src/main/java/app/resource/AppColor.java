/*
 * Collects color resource ids for placeholders, dividers, backgrounds and settings icon tints,
 * each read from the generated R class when this class initializes.
 */
package app.resource;

public final class AppColor {
    public static int placeholder = ir.obredex.R.color.placeholder;
    public static int DIVIDER = ir.obredex.R.color.DIVIDER;
    public static int BACKGROUND = ir.obredex.R.color.BACKGROUND;
    public static int HIGHLIGHT = ir.obredex.R.color.HIGHLIGHT;
    public static int settings_start_icon_tint = ir.obredex.R.color.settings_start_icon_tint;
    public static int settings_middle_icon_tint = ir.obredex.R.color.settings_middle_icon_tint;
    public static int settings_search_icon_tint = ir.obredex.R.color.settings_search_icon_tint;
    public static int divider = ir.obredex.R.color.divider;
    /**
     * Unlike its neighbours, this is an attribute id from R.attr. It must be resolved through the
     * current theme rather than passed to getColor.
     */
    public static int statusBarColor = ir.obredex.R.attr.statusBarColor;
    public static int dividerColor = ir.obredex.R.color.dividerColor;
}
