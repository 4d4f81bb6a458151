/*
 * Re-exports five color resource ids from ir.obredex.R under the same names. Each field copies its
 * id when the class is initialized.
 */
package res;

public final class AnalyticsSource {
    public static int segmented_progress_active = ir.obredex.R.color.segmented_progress_active;
    public static int segmented_progress_inactive = ir.obredex.R.color.segmented_progress_inactive;
    public static int speedometer_primary = ir.obredex.R.color.speedometer_primary;
    public static int speedometer_label_background = ir.obredex.R.color.speedometer_label_background;
    public static int speedometer_empty = ir.obredex.R.color.speedometer_empty;
}
