/*
 * Republishes the style resource ids for dialog themes, popup menus and text appearances. Each
 * field is a mutable static int, assigned from the generated R class when this class first
 * initializes. Its value is therefore not inlined into callers and cannot label a switch case.
 */
package app.res;

public final class StyleResources {
    public static int reportDialogTheme = ir.obredex.R.style.reportDialogTheme;
    public static int dialogTheme = ir.obredex.R.style.dialogTheme;
    public static int bottomSheetDialogTheme = ir.obredex.R.style.bottomSheetDialogTheme;
    /**
     * Distinct from bottomSheetDialogTheme above: the two fields read two separate R.style entries
     * whose names differ only in case and underscores.
     */
    public static int bottom_sheet_dialog_theme = ir.obredex.R.style.bottom_sheet_dialog_theme;
    public static int popupMenuTheme = ir.obredex.R.style.popupMenuTheme;
    public static int badgeTextAppearance = ir.obredex.R.style.badgeTextAppearance;
    public static int heading = ir.obredex.R.style.heading;
    public static int title = ir.obredex.R.style.title;
    public static int body = ir.obredex.R.style.body;
    public static int largeTitle = ir.obredex.R.style.largeTitle;
    public static int label = ir.obredex.R.style.label;
    public static int caption = ir.obredex.R.style.caption;
    public static int display = ir.obredex.R.style.display;
    public static int headline = ir.obredex.R.style.headline;
    public static int subtitle = ir.obredex.R.style.subtitle;
    public static int titleEmphasis = ir.obredex.R.style.titleEmphasis;
    public static int labelEmphasis = ir.obredex.R.style.labelEmphasis;
    public static int footnote = ir.obredex.R.style.footnote;
    public static int popupTextAppearance = ir.obredex.R.style.popupTextAppearance;
    public static int favoriteStyle = ir.obredex.R.style.favoriteStyle;
    public static int destinationStyle = ir.obredex.R.style.destinationStyle;
    public static int BottomSheetDialogTheroundedCorner = ir.obredex.R.style.BottomSheetDialogTheroundedCorner;
}
