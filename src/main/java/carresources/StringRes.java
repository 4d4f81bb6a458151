/*
 * Mirrors generated string resource ids as static ints, so callers refer to them through this
 * class rather than through the app's R class.
 */
package carresources;

public final class StringRes {
    public static int inactiveTitle = ir.obredex.R.string.inactiveTitle;
    public static int inactiveBody = ir.obredex.R.string.inactiveBody;
    /**
     * The three voice states each get their own id.
     */
    public static int voiceEnabled = ir.obredex.R.string.voiceEnabled;
    public static int voiceAlertsOnly = ir.obredex.R.string.voiceAlertsOnly;
    public static int voiceDisabled = ir.obredex.R.string.voiceDisabled;
    public static int stopNavigation = ir.obredex.R.string.stopNavigation;
    public static int unknownDestinationTitle = ir.obredex.R.string.unknownDestinationTitle;
}
