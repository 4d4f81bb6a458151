package res;

/**
 * Holds the string resource id of the speedometer's no-speed text.
 */
public final class Strings {
    public static int speedometer_no_speed = ir.obredex.R.string.speedometer_no_speed;
}
