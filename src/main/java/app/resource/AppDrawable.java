/*
 * Gathers drawable resource ids for placeholders, settings icons, report and notification icons,
 * and link or place backgrounds. Every field is a non-final static int copied from the generated R
 * class during class initialization. Callers therefore read it at run time instead of getting a
 * compiled-in constant.
 */
package app.resource;

public final class AppDrawable {
    public static int defaultThumbnail = ir.obredex.R.drawable.default_thumbnail;
    public static int icSavedPlace = ir.obredex.R.drawable.ic_saved_place;
    /**
     * Reads the same R.drawable.ic_history entry as ic_history below, so both fields start out
     * holding one id. Renaming or reassigning either field does not affect the other.
     */
    public static int icHistory = ir.obredex.R.drawable.ic_history;
    public static int geomPlaceholder = ir.obredex.R.drawable.geom_placeholder;
    public static int textEntryIcon = ir.obredex.R.drawable.text_entry_icon;
    public static int ic_image_placeholder = ir.obredex.R.drawable.ic_image_placeholder;
    /**
     * A drawable id, separate from the color ids named divider in AppColor and ColorIds. The
     * resource type is set by the R class each field reads, not by the field name.
     */
    public static int divider = ir.obredex.R.drawable.divider;
    public static int defaultTabIcon = ir.obredex.R.drawable.default_tab_icon;
    public static int ic_settings_start = ir.obredex.R.drawable.ic_settings_start;
    public static int ic_settings_middle = ir.obredex.R.drawable.ic_settings_middle;
    public static int ic_settings_search = ir.obredex.R.drawable.ic_settings_search;
    public static int ic_settings_end = ir.obredex.R.drawable.ic_settings_end;
    public static int ic_navigation_continuity = ir.obredex.R.drawable.ic_navigation_continuity;
    public static int ic_simulate_route = ir.obredex.R.drawable.ic_simulate_route;
    public static int ic_debug = ir.obredex.R.drawable.ic_debug;
    public static int ic_history = ir.obredex.R.drawable.ic_history;
    public static int ic_report = ir.obredex.R.drawable.ic_report;
    /**
     * Selected and plain variants come as separate drawable ids, here and for the place
     * backgrounds below. Callers therefore choose the id for each state themselves.
     */
    public static int linkTextBackgroundSelected = ir.obredex.R.drawable.link_text_background_selected;
    public static int linkTextBackground = ir.obredex.R.drawable.link_text_background;
    public static int placeBackgroundSelected = ir.obredex.R.drawable.place_background_selected;
    public static int placeBackground = ir.obredex.R.drawable.place_background;
    public static int staleLocationPuck = ir.obredex.R.drawable.stale_location_puck;
    public static int oldLocationCallout = ir.obredex.R.drawable.old_location_callout;
    public static int avatarPlaceholder = ir.obredex.R.drawable.avatar_placeholder;
    public static int photoPlaceholder = ir.obredex.R.drawable.photo_placeholder;
    public static int defaultUser = ir.obredex.R.drawable.default_user;
    public static int reportedIcon = ir.obredex.R.drawable.reported_icon;
    public static int reportIcon = ir.obredex.R.drawable.report_icon;
    public static int notificationIcon = ir.obredex.R.drawable.notification_icon;
    public static int defaultProfileImage = ir.obredex.R.drawable.default_profile_image;
}
