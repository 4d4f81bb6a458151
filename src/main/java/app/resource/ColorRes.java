/*
 * Despite its name, mixes color ids with dimension ids. Fields from sectionSpacing through
 * banner_padding come from R.dimen and need getDimensionPixelSize or similar, not getColor. Only
 * paddingStart, itemSpacing and scrim come from R.color.
 */
package app.resource;

public final class ColorRes {
    public static int paddingStart = ir.obredex.R.color.paddingStart;
    public static int itemSpacing = ir.obredex.R.color.itemSpacing;
    public static int sectionSpacing = ir.obredex.R.dimen.sectionSpacing;
    public static int settingsEdgeSpacing = ir.obredex.R.dimen.settingsEdgeSpacing;
    public static int settingsInnerSpacing = ir.obredex.R.dimen.settingsInnerSpacing;
    public static int settingsExtraSpacing = ir.obredex.R.dimen.settingsExtraSpacing;
    public static int banner_min_padding = ir.obredex.R.dimen.banner_min_padding;
    public static int banner_padding = ir.obredex.R.dimen.banner_padding;
    public static int scrim = ir.obredex.R.color.scrim;
}
