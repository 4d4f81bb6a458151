/*
 * Exposes two generated R theme attribute ids as static int fields.
 */
package values;

public final class SnackbarColors {
    public static int actionColor = ir.obredex.R.attr.actionColor;
    public static int messageColor = ir.obredex.R.attr.messageColor;
}
