// Stand-in for the Mapbox navigation UI SDK's ThemeSwitcher (mapbox-android-navigation-ui is not served).
package com.mapbox.services.android.navigation.ui.v5;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeSwitcher {

  private ThemeSwitcher() {
  }

  /**
   * The resource id the context's theme gives the attribute, or 0 when the theme does not set it.
   */
  public static int retrieveNavigationViewStyle(Context context, int styleResId) {
    TypedValue outValue = new TypedValue();
    if (!context.getTheme().resolveAttribute(styleResId, outValue, true)) {
      return 0;
    }
    return outValue.resourceId;
  }
}
