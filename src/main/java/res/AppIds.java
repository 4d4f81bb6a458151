/*
 * Re-exports four view ids from ir.obredex.R, keeping each resource name as the field name.
 */
package res;

public final class AppIds {
    public static int error_icon = ir.obredex.R.id.error_icon;
    public static int progress_bar = ir.obredex.R.id.progress_bar;
    public static int message = ir.obredex.R.id.message;
    public static int retry_button = ir.obredex.R.id.retry_button;
}
