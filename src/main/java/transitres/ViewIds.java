/*
 * Exposes thirteen generated R view ids as static int fields, each copied from the matching R.id
 * entry when the class initializes. Because the values are plain ints, reassigning a field here
 * changes only this copy, not R or any layout that uses the id.
 */
package transitres;

public final class ViewIds {
    public static int tvSummary = ir.obredex.R.id.tvSummary;
    public static int btnDetails = ir.obredex.R.id.btnDetails;
    public static int rvSteps = ir.obredex.R.id.rvSteps;
    public static int tvEta = ir.obredex.R.id.tvEta;
    public static int tvWalkingDistance = ir.obredex.R.id.tvWalkingDistance;
    public static int walkingContainer = ir.obredex.R.id.walkingContainer;
    public static int rvRoutes = ir.obredex.R.id.rvRoutes;
    public static int groupPtNotAvailable = ir.obredex.R.id.groupPtNotAvailable;
    public static int groupPtNotAvailableByFilter = ir.obredex.R.id.groupPtNotAvailableByFilter;
    public static int groupLoading = ir.obredex.R.id.groupLoading;
    public static int tvNotFound = ir.obredex.R.id.tvNotFound;
    public static int showAllPtRoutes = ir.obredex.R.id.showAllPtRoutes;
    public static int btnSettings = ir.obredex.R.id.btnSettings;
}
