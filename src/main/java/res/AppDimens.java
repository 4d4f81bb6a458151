/*
 * Re-exports three dimension resource ids from ir.obredex.R under the same names.
 */
package res;

public final class AppDimens {
    public static int bulletPadding = ir.obredex.R.dimen.bulletPadding;
    public static int bulletArrowLength = ir.obredex.R.dimen.bulletArrowLength;
    public static int CARD_ELEVATION = ir.obredex.R.dimen.CARD_ELEVATION;
}
