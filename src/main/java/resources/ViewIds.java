package resources;

/**
 * View ids of the close and overview buttons and the remaining distance and remaining duration
 * views.
 */
public final class ViewIds {
    public static int closeButton = ir.obredex.R.id.closeButton;
    public static int remainingDistance = ir.obredex.R.id.remainingDistance;
    public static int remainingDuration = ir.obredex.R.id.remainingDuration;
    public static int overviewButton = ir.obredex.R.id.overviewButton;
}
