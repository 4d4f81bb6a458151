/*
 * Re-exports two dimension resource ids from ir.obredex.R under the same names.
 */
package res;

public final class Dimens {
    public static int speedometer_width = ir.obredex.R.dimen.speedometer_width;
    public static int speedometer_height = ir.obredex.R.dimen.speedometer_height;
}
