/*
 * Mixes attribute and color ids. The warning background and both traffic jam colors come from
 * R.attr and need theme resolution. The success and error colors are plain R.color ids.
 */
package app.resource.ids;

public final class ColorResources {
    public static int warningBackgroundColor = ir.obredex.R.attr.warningBackgroundColor;
    public static int warningSuccessColor = ir.obredex.R.color.warningSuccessColor;
    public static int warningErrorColor = ir.obredex.R.color.warningErrorColor;
    public static int trafficJamProgressColor = ir.obredex.R.attr.trafficJamProgressColor;
    public static int trafficJamTrackColor = ir.obredex.R.attr.trafficJamTrackColor;
}
