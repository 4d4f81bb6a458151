/*
 * Holds the TrafficJamProgressView attribute array for obtainStyledAttributes, plus the indexes of
 * its orientation and progress entries within the returned TypedArray.
 */
package app.resource.ids;

public final class StyleableAttrIds {
    public static int[] trafficJamProgressView = ir.obredex.R.styleable.TrafficJamProgressView;
    public static int trafficJamProgressViewOrientation = ir.obredex.R.styleable.TrafficJamProgressView_trafficJamOrientation;
    public static int trafficJamProgressViewProgress = ir.obredex.R.styleable.TrafficJamProgressView_trafficJamProgress;
}
