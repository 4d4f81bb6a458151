/*
 * Exposes the chart label font's resource id through a mutable static field.
 */
package ir.obredex.app.res;

public final class FontRes {
    public static int chartLabelFont = ir.obredex.R.font.chart_label_font;
}
