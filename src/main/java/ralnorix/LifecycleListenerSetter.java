/*
 * Static helper that stores a ViewModelProvider.Factory into a MissingPlaceFragment's factory
 * field.
 */
package ralnorix;

import androidx.lifecycle.ViewModelProvider;

public final class LifecycleListenerSetter {
  public static void setListener(MissingPlaceFragment __instance, ViewModelProvider.Factory listener) {
    __instance.factory = listener;
  }
}
