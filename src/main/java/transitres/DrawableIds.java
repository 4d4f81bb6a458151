/*
 * Exposes two generated R drawable ids as static int fields.
 */
package transitres;

public final class DrawableIds {
    public static int icSettingsActive = ir.obredex.R.drawable.ic_settings_active;
    public static int icSettings = ir.obredex.R.drawable.ic_settings;
}
