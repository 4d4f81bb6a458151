/*
 * Holds layout resource ids for navigation-related views: the report fragment, summary sheet, way
 * name, picture-in-picture view, instruction views and traffic jam view. Each is a non-final
 * static int copied from the generated R class, so it is read when this class initializes.
 */
package app.resource.ids;

public final class LayoutRes {
    public static int navigation_report_fragment = ir.obredex.R.layout.navigation_report_fragment;
    public static int d = ir.obredex.R.layout.faster_route_alert;
    public static int summaryBottomSheet = ir.obredex.R.layout.summary_bottom_sheet;
    public static int wayName = ir.obredex.R.layout.way_name;
    public static int navigationPicInPic = ir.obredex.R.layout.navigation_pic_in_pic;
    public static int instructionLayout = ir.obredex.R.layout.instruction_layout;
    public static int instructionLayoutCompact = ir.obredex.R.layout.instruction_layout_compact;
    public static int instructionListItem = ir.obredex.R.layout.instruction_list_item;
    public static int summaryPilotView = ir.obredex.R.layout.summary_pilot_view;
    public static int trafficJamView = ir.obredex.R.layout.traffic_jam_view;
}
