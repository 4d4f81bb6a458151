/*
 * Stores and reads the forced navigation theme in the app's default SharedPreferences through a
 * lazily created singleton. The theme is saved as its enum constant name and parsed back with
 * valueOf, defaulting to AUTO when nothing is stored.
 */
package com.mapbox.services.android.navigation.v5.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class NavigationPreferenceHelper {

    private static NavigationPreferenceHelper instance;

    public static NavigationPreferenceHelper getInstance(Context appContext) {
        // The first caller's context selects the preferences; contexts passed later are ignored.
        if (instance == null) {
            instance = new NavigationPreferenceHelper(appContext);
        }
        return instance;
    }

    private static final String NAVIGATION_PREF_FORCE_THEME = "navigation_pref_force_theme";

    private final SharedPreferences preferences;

    private NavigationPreferenceHelper(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setForceTheme(NavigationForceTheme theme) {
        // A null theme throws NullPointerException here, before anything is written.
        savePreference(NAVIGATION_PREF_FORCE_THEME, theme.name());
    }

    public NavigationForceTheme getForceTheme() {
        // valueOf throws IllegalArgumentException if the stored string matches no constant name.
        return NavigationForceTheme.valueOf(preferences.getString(NAVIGATION_PREF_FORCE_THEME, NavigationForceTheme.AUTO.name()));
    }

    private <T> void savePreference(String key, T var) {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        // Dispatch is by runtime type; any other type, or null, falls through to the exception
        // below.
        if (var instanceof String) {
            prefsEditor.putString(key, (String) var);
        } else if (var instanceof Integer) {
            prefsEditor.putInt(key, (Integer) var);
        } else if (var instanceof Long) {
            prefsEditor.putLong(key, (Long) var);
        } else if (var instanceof Boolean) {
            prefsEditor.putBoolean(key, (Boolean) var);
        } else if (var instanceof Float) {
            prefsEditor.putFloat(key, (Float) var);
        } else {
            throw new IllegalArgumentException("This type can not be saved into preferences");
        }
        // commit writes synchronously on the calling thread.
        prefsEditor.commit();
    }
}
