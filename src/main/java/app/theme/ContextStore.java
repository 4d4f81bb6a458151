/*
 * Keeps the navigation theme choice in the app's default SharedPreferences behind a single, lazily
 * created instance. getTheme reads the stored enum name, falling back to AUTO, and setTheme writes
 * the name back through putPreference.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ContextStore {
    private static ContextStore instance;

    private final SharedPreferences preferences;

    private ContextStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * No lock guards this check. After the first call, the context argument is ignored and the
     * first instance is returned.
     */
    public static ContextStore getInstance(Context context) {
        if (instance == null) {
            instance=new ContextStore(context);
        }
        return instance;
    }

    private <T> void putPreference(String name, T value) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Only String, Integer, Long, Boolean and Float values are accepted. Any other type throws
        // before anything is written.
        if (value instanceof String)
            editor.putString(name, (String) value);
        else if (value instanceof Integer)
            editor.putInt(name, (Integer) value);
        else if (value instanceof Long)
            editor.putLong(name, (Long) value);
        else if (value instanceof Boolean)
            editor.putBoolean(name, (Boolean) value);
        else if (value instanceof Float)
            editor.putFloat(name, (Float) value);
        else
            throw new IllegalArgumentException("This type can not be saved into preferences");
        // commit writes to storage synchronously and blocks the caller until it finishes.
        editor.commit();
    }

    public  NavigationTheme getTheme (){
        // valueOf needs an exact constant name. A stored value such as "dark" throws
        // IllegalArgumentException.
        return NavigationTheme.valueOf(preferences.getString("navigation_pref_force_theme", NavigationTheme.AUTO.name()));
    }

    public void setTheme(NavigationTheme theme) {
        putPreference("navigation_pref_force_theme", theme.name());
    }
}
