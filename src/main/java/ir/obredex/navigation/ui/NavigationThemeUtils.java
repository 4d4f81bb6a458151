/*
 * Theme helpers for the navigation view. Night mode comes from NightModeHelper, and attributes are
 * resolved against the context's current theme. applyNavigationTheme picks the light or dark theme
 * from saved preferences or, failing that, from the view's XML attributes.
 */
package ir.obredex.navigation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.utils.BitmapUtils;

import app.theme.NightModeHelper;

import res.AttrIds;
import res.Styleables;
import res.ThemeIds;

public class NavigationThemeUtils {
  public static boolean isNightMode(Context context) {
    return NightModeHelper.isDarkTheme(context);
  }

  private static TypedValue resolveThemeAttribute(Context context, int attribute) {
    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = context.getTheme();
    // Passing true follows attribute references to a final value, so resourceId names the resource
    // itself rather than an intermediate attribute.
    theme.resolveAttribute(attribute, typedValue, true);
    return typedValue;
  }

  static String pickByMode(Context context, String day, String night) {
    if (isNightMode(context)) {
      return night;
    }
    return day;
  }

  /**
   * The theme of the navigation screen's dialogs.
   */
  public static int getDialogTheme(Context context) {
    // The context is not consulted; the same style is returned in day and night mode.
    return ir.obredex.R.style.dialogTheme;
  }

  public static int resolveResourceId(Context context, int attribute) {
    return resolveThemeAttribute(context, attribute).resourceId;
  }

  public static int resolveColor(Context context, int attribute) {
    TypedValue typedValue = resolveThemeAttribute(context, attribute);
    // A color literal in the theme is returned directly; anything else is looked up as a color
    // resource through its resourceId.
    if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
        && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return typedValue.data;
    }

    return ContextCompat.getColor(context, typedValue.resourceId);
  }

  public static Bitmap getMapIconBitmap(Context context) {
    return BitmapUtils.getBitmapFromDrawable(
        ContextCompat.getDrawable(
            context, resolveThemeAttribute(context, AttrIds.MAP_ICON).resourceId));
  }

  private static int getSavedThemeId(Context context, String key) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
  }

  private static boolean isThemePreferenceSet(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getBoolean("navigation_view_theme_preference", false);
  }

  static void applyNavigationTheme(Context context, AttributeSet attrs) {
    boolean isNightMode = isNightMode(context);
    // Saved preferences take priority over XML once the flag is true. A stored 0, which getInt
    // also returns for a missing key, falls back to that mode's default theme.
    if (isThemePreferenceSet(context)) {
      int lightTheme = getSavedThemeId(context, "navigation_view_light_theme");
      int darkTheme = getSavedThemeId(context, "navigation_view_dark_theme");
      lightTheme = lightTheme == 0 ? ThemeIds.DEFAULT_LIGHT : lightTheme;
      darkTheme = darkTheme == 0 ? ThemeIds.DEFAULT_DARK : darkTheme;
      context.setTheme(isNightMode ? darkTheme : lightTheme);
      return;
    }
    TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.NAVIGATION_VIEW);
    int light =
        ta.getResourceId(Styleables.LIGHT_THEME, ThemeIds.DEFAULT_LIGHT);
    int dark = ta.getResourceId(Styleables.DARK_THEME, ThemeIds.DEFAULT_DARK);
    // The TypedArray is recycled once both ids are read, as Android requires, before the theme is
    // set.
    ta.recycle();
    context.setTheme(isNightMode ? dark : light);
  }
}
