/*
 * Saves the simulation flag and theme choices from the given state into the default shared
 * preferences, then restarts the screen with newIntent. The editor is applied before any activity
 * starts, and apply() updates the in-memory preferences at once while writing to disk later, so
 * the new activity reads the new values. The restart path depends on the AppExtensionsKt check.
 */
package app.navigation.route2;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.reports.AppExtensionsKt;

public class ThemeRestarter {
    public static void restartWithTheme(Activity activity, AlarmFreshnessTimer state, Intent newIntent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        saveSimulateFlag(state, editor);
        saveThemePreferences(state, editor);
        editor.apply();
        // When the check passes, the whole task is cleared and replaced by newIntent alone.
        // Otherwise a new instance of the current activity's class is placed beneath newIntent so
        // Back returns to it, and this instance is finished.
        if (AppExtensionsKt.supportsPictureInPicture(activity)) {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.finishAndRemoveTask();
            activity.startActivity(newIntent);
        } else {
            Intent parentIntent = new Intent(activity, activity.getClass());
            TaskStackBuilder taskBuilder = TaskStackBuilder.create(activity);
            taskBuilder.addNextIntent(parentIntent);
            taskBuilder.addNextIntent(newIntent);
            taskBuilder.startActivities();
            activity.finish();
        }
    }

    private static void saveSimulateFlag(AlarmFreshnessTimer state, SharedPreferences.Editor editor) {
        editor.putBoolean("navigation_view_simulate_route", state.isSimulated());
    }

    private static void saveThemePreferences(AlarmFreshnessTimer state, SharedPreferences.Editor editor) {
        boolean themeChanged = (state.getDarkTheme() != null || state.getLightTheme() != null);
        editor.putBoolean("navigation_view_theme_preference", themeChanged);
        if (themeChanged) {
            if (state.getLightTheme() != null)
                editor.putInt("navigation_view_light_theme", state.getLightTheme());
            if (state.getDarkTheme() != null)
                editor.putInt("navigation_view_dark_theme", state.getDarkTheme());
        }
    }
}
