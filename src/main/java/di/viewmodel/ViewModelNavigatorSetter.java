package di.viewmodel;

import androidx.lifecycle.Z_2;

public final class ViewModelNavigatorSetter {
  /**
   * Assigns the field directly, so viewModelFactory2 needs at least package access. A null
   * argument overwrites it.
   */
  public static void setNavigator(NavigationInfoFragment __instance, Z_2.c_2 factory) {
    __instance.viewModelFactory2 = factory;
  }
}
