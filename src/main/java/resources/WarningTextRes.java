/*
 * String resource ids in pairs: an ESTIMATING and a WARNING text for each of three location
 * states, spoofed, missing and unreliable. Both texts of a state share that state's suffix.
 */
package resources;

public final class WarningTextRes {
    public static int LOCATION_ESTIMATING_SPOOFED = ir.obredex.R.string.LOCATION_ESTIMATING_SPOOFED;
    public static int LOCATION_WARNING_SPOOFED = ir.obredex.R.string.LOCATION_WARNING_SPOOFED;
    public static int LOCATION_ESTIMATING_MISSING = ir.obredex.R.string.LOCATION_ESTIMATING_MISSING;
    public static int LOCATION_WARNING_MISSING = ir.obredex.R.string.LOCATION_WARNING_MISSING;
    public static int LOCATION_ESTIMATING_UNRELIABLE = ir.obredex.R.string.LOCATION_ESTIMATING_UNRELIABLE;
    public static int LOCATION_WARNING_UNRELIABLE = ir.obredex.R.string.LOCATION_WARNING_UNRELIABLE;
}
