/*
 * Holds three style ids; popupMenuTheme reads the same R entry as StyleResources.popupMenuTheme in
 * app.res.
 */
package app.resource;

public final class StyleRes {
    public static int BottomSheetCustomDialogTheme = ir.obredex.R.style.BottomSheetCustomDialogTheme;
    public static int popupMenuTheme = ir.obredex.R.style.popupMenuTheme;
    public static int popupText = ir.obredex.R.style.popupText;
}
