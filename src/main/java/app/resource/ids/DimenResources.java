/*
 * Holds dimension ids for shadows, corner radius and traffic jam sizes. Each resolves to pixels
 * through Resources: getDimension gives a float, and getDimensionPixelSize gives a rounded int.
 */
package app.resource.ids;

public final class DimenResources {
    public static int shadowRadius = ir.obredex.R.dimen.shadowRadius;
    public static int shadowDx = ir.obredex.R.dimen.shadowDx;
    public static int shadowDy = ir.obredex.R.dimen.shadowDy;
    public static int cornerRadius = ir.obredex.R.dimen.cornerRadius;
    public static int trafficJamThumbSize = ir.obredex.R.dimen.trafficJamThumbSize;
    public static int trafficJamThickness = ir.obredex.R.dimen.trafficJamThickness;
    public static int trafficJamStrokeWidth = ir.obredex.R.dimen.trafficJamStrokeWidth;
}
