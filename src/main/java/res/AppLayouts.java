/*
 * Exposes the loading_error_state layout resource id from ir.obredex.R.
 */
package res;

public final class AppLayouts {
    public static int loading_error_state = ir.obredex.R.layout.loading_error_state;
}
