package app.resource.ids;

public final class IdRes {
    public static int mapView = ir.obredex.R.id.mapView;
    public static int snapshotView = ir.obredex.R.id.snapshotView;
    public static int v0 = ir.obredex.R.id.v0;
    public static int F0 = ir.obredex.R.id.F0;
    public static int z = ir.obredex.R.id.z;
    public static int d = ir.obredex.R.id.d;
    public static int l = ir.obredex.R.id.l;
    public static int groupTracking = ir.obredex.R.id.groupTracking;
    public static int tvTrackingRemainingDistance = ir.obredex.R.id.tvTrackingRemainingDistance;
    public static int tvTrackingRemainingTime = ir.obredex.R.id.tvTrackingRemainingTime;
    public static int tvTrackingArrivalTime = ir.obredex.R.id.tvTrackingArrivalTime;
    public static int btnSummaryTrackingOverview = ir.obredex.R.id.btnSummaryTrackingOverview;
    public static int trackingClickAreaView = ir.obredex.R.id.trackingClickAreaView;
    public static int btnCancel = ir.obredex.R.id.btnCancel;
    public static int groupLoading = ir.obredex.R.id.groupLoading;
    public static int tvSummaryFreeTracking = ir.obredex.R.id.tvSummaryFreeTracking;
    public static int rvOptions = ir.obredex.R.id.rvOptions;
    public static int rvStops = ir.obredex.R.id.rvStops;
    public static int btnExitApp = ir.obredex.R.id.btnExitApp;
    public static int btnExitNavigation = ir.obredex.R.id.btnExitNavigation;
    public static int wayNameText = ir.obredex.R.id.wayNameText;
    public static int distanceText = ir.obredex.R.id.distanceText;
    public static int primaryText = ir.obredex.R.id.primaryText;
    public static int maneuverImage = ir.obredex.R.id.maneuverImage;
    public static int rvStepInstructions = ir.obredex.R.id.rvStepInstructions;
    public static int instructionRootCv = ir.obredex.R.id.instructionRootCv;
    public static int tvHeaderStepDistance = ir.obredex.R.id.tvHeaderStepDistance;
    public static int tvHeaderStepPrimaryText = ir.obredex.R.id.tvHeaderStepPrimaryText;
    public static int laneInstructionsView = ir.obredex.R.id.laneInstructionsView;
    public static int instructionStartDriving = ir.obredex.R.id.instructionStartDriving;
    public static int instructionHeaderLayout = ir.obredex.R.id.instructionHeaderLayout;
    public static int instructionRvStepRoot = ir.obredex.R.id.instructionRvStepRoot;
    public static int instructionNextStepView = ir.obredex.R.id.instructionNextStepView;
}
