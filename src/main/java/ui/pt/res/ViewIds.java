/*
 * Copies fifteen view ids from the app's R class into static fields, so code in this package can
 * find the views under these names.
 */
package ui.pt.res;

public final class ViewIds {
    public static int stationName = ir.obredex.R.id.stationName;
    public static int distance = ir.obredex.R.id.distance;
    public static int instruction = ir.obredex.R.id.instruction;
    public static int typeIcon = ir.obredex.R.id.typeIcon;
    public static int firstStation = ir.obredex.R.id.firstStation;
    public static int lastStation = ir.obredex.R.id.lastStation;
    public static int lineDescription = ir.obredex.R.id.lineDescription;
    public static int lineNumber = ir.obredex.R.id.lineNumber;
    public static int waitingTime = ir.obredex.R.id.waitingTime;
    public static int waitingIcon = ir.obredex.R.id.waitingIcon;
    public static int stationsToggle = ir.obredex.R.id.stationsToggle;
    /**
     * This is the id of a view. StringIds.stationsCount is a different field of the same name that
     * holds a string id, so the class a call names decides which id it reads.
     */
    public static int stationsCount = ir.obredex.R.id.stationsCount;
    public static int stationsToggleIcon = ir.obredex.R.id.stationsToggleIcon;
    public static int stationsList = ir.obredex.R.id.stationsList;
    public static int lineColor = ir.obredex.R.id.lineColor;
}
