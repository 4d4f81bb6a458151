/*
 * Holds int resource IDs in public static, non-final fields: four literal values and three copied
 * from R.font when the class initializes.
 */
package app.res;

public final class BoolRes {
    public static int bool_7f090000 = 2131296256;
    public static int bool_7f090004 = 2131296260;
    public static int bool_7f090006 = 2131296262;
    public static int bool_7f090007 = 2131296263;

    public static int highlightFont = ir.obredex.R.font.highlight_font;
    public static int selectedFont = ir.obredex.R.font.selected_font;
    public static int defaultFont = ir.obredex.R.font.default_font;
}
