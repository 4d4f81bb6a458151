package resources;

/**
 * Holds the layout resource id of the walk navigation bottom view.
 */
public final class LayoutIds {
    public static int walkNavigationBottomView = ir.obredex.R.layout.walk_navigation_bottom_view;
}
