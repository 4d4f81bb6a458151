/*
 * Exposes the dividerStartPadding dimension resource id from ir.obredex.R.
 */
package res;

public final class DimenResources {
    public static int dividerStartPadding = ir.obredex.R.dimen.dividerStartPadding;
}
