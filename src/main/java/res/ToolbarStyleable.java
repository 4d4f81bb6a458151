package res;

public final class ToolbarStyleable {
    /**
     * The array field shares R's array object, so changing an element here changes it for R as
     * well.
     */
    public static int[] DETAILED_APP_TOOLBAR = ir.obredex.R.styleable.DetailedAppToolbar;
    public static int DETAILED_APP_TOOLBAR_LEFT_ICON = ir.obredex.R.styleable.DetailedAppToolbar_toolbarLeftIcon;
    public static int DETAILED_APP_TOOLBAR_LEFT_SECONDARY_TEXT = ir.obredex.R.styleable.DetailedAppToolbar_toolbarLeftSecondaryText;
    public static int DETAILED_APP_TOOLBAR_LEFT_PRIMARY_TEXT = ir.obredex.R.styleable.DetailedAppToolbar_toolbarLeftPrimaryText;
    public static int DETAILED_APP_TOOLBAR_ICON_TINT = ir.obredex.R.styleable.DetailedAppToolbar_toolbarIconTint;
    public static int DETAILED_APP_TOOLBAR_RIGHT_ICON = ir.obredex.R.styleable.DetailedAppToolbar_toolbarRightIcon;
    public static int DETAILED_APP_TOOLBAR_TITLE_END_MARGIN = ir.obredex.R.styleable.DetailedAppToolbar_toolbarTitleEndMargin;
    public static int DETAILED_APP_TOOLBAR_HAS_ELEVATION = ir.obredex.R.styleable.DetailedAppToolbar_toolbarHasElevation;
    public static int DETAILED_APP_TOOLBAR_TITLE = ir.obredex.R.styleable.DetailedAppToolbar_toolbarTitle;
    public static int DETAILED_APP_TOOLBAR_SUBTITLE = ir.obredex.R.styleable.DetailedAppToolbar_toolbarSubtitle;
    /**
     * AppToolbar has no subtitle index, unlike the detailed toolbar above.
     */
    public static int[] APP_TOOLBAR = ir.obredex.R.styleable.AppToolbar;
    public static int APP_TOOLBAR_LEFT_ICON = ir.obredex.R.styleable.AppToolbar_toolbarLeftIcon;
    public static int APP_TOOLBAR_LEFT_SECONDARY_TEXT = ir.obredex.R.styleable.AppToolbar_toolbarLeftSecondaryText;
    public static int APP_TOOLBAR_LEFT_PRIMARY_TEXT = ir.obredex.R.styleable.AppToolbar_toolbarLeftPrimaryText;
    public static int APP_TOOLBAR_ICON_TINT = ir.obredex.R.styleable.AppToolbar_toolbarIconTint;
    public static int APP_TOOLBAR_RIGHT_ICON = ir.obredex.R.styleable.AppToolbar_toolbarRightIcon;
    public static int APP_TOOLBAR_TITLE_END_MARGIN = ir.obredex.R.styleable.AppToolbar_toolbarTitleEndMargin;
    public static int APP_TOOLBAR_HAS_ELEVATION = ir.obredex.R.styleable.AppToolbar_toolbarHasElevation;
    public static int APP_TOOLBAR_TITLE = ir.obredex.R.styleable.AppToolbar_toolbarTitle;
}
