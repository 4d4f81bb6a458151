/*
 * Static helper that stores a ViewModelProvider.Factory into a NavigationInfoFragment's factory
 * field.
 */
package di.viewmodel;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelNavigatorSetter {
  public static void setNavigator(NavigationInfoFragment __instance, ViewModelProvider.Factory factory) {
    __instance.factory = factory;
  }
}
