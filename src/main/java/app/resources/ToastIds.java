/*
 * Holds one view id from R.id, for use with findViewById.
 */
package app.resources;

public final class ToastIds {
    public static int MESSAGE = ir.obredex.R.id.MESSAGE;
}
