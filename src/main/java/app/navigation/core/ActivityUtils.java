package app.navigation.core;

import android.app.Activity;

import ir.obredex.R;

/**
 * The navigation screen's theme, and whether offline navigation (the offline router and voice) is on: always,
 * as no setting in the tree turns it off.
 */
public final class ActivityUtils {
    private ActivityUtils() {}

    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }

    public static boolean isEnabled() {
        return true;
    }
}
