/*
 * String resource ids copied from R when the class loads. They cover the arrival, get-off and
 * remaining-station texts, the notification channel name, ending or exiting navigation, and moving
 * to the previous or next step.
 */
package res;

public final class StringIds {
    public static int taxiArrived = ir.obredex.R.string.taxiArrived;
    public static int remainingStations = ir.obredex.R.string.remainingStations;
    public static int busGetOff = ir.obredex.R.string.busGetOff;
    public static int metroGetOff = ir.obredex.R.string.metroGetOff;
    public static int walkArrived = ir.obredex.R.string.walkArrived;
    public static int channelName = ir.obredex.R.string.channelName;
    public static int endNavigation = ir.obredex.R.string.endNavigation;
    public static int exitNavigation = ir.obredex.R.string.exitNavigation;
    public static int previousStep = ir.obredex.R.string.previousStep;
    public static int nextStep = ir.obredex.R.string.nextStep;
}
