package app.navigation.core;

import android.app.Activity;

import ir.obredex.R;

/**
 * The navigation screen's theme and whether offline navigation is on.
 */
public final class ActivityUtils {
    private static boolean offlineEnabled = false;

    private ActivityUtils() {}

    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }

    public static boolean isEnabled() {
        return offlineEnabled;
    }

    public static void setEnabled(boolean enabled) {
        offlineEnabled = enabled;
    }
}
