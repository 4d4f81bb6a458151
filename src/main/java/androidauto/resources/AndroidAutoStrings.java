/*
 * Static copies of string resource ids from R, set when the class initializes, for the Android
 * Auto code to pass wherever a string id is needed.
 */
package androidauto.resources;

public final class AndroidAutoStrings {
    public static int STOP_LABEL = ir.obredex.R.string.STOP_LABEL;
    public static int ENABLED_LABEL = ir.obredex.R.string.ENABLED_LABEL;
    public static int ALERTS_ONLY_LABEL = ir.obredex.R.string.ALERTS_ONLY_LABEL;
    public static int DISABLED_LABEL = ir.obredex.R.string.DISABLED_LABEL;
    public static int MESSAGE_TITLE = ir.obredex.R.string.MESSAGE_TITLE;
    public static int MESSAGE_BODY = ir.obredex.R.string.MESSAGE_BODY;
    public static int FALLBACK_DESTINATION = ir.obredex.R.string.FALLBACK_DESTINATION;
}
