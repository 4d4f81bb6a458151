package resources;

/**
 * Drawable ids of the overview icon in its enabled and disabled states.
 */
public final class DrawableIds {
    public static int overviewEnabledIcon = ir.obredex.R.drawable.overview_enabled_icon;
    public static int overviewDisabledIcon = ir.obredex.R.drawable.overview_disabled_icon;
}
