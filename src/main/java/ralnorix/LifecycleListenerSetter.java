package ralnorix;

import androidx.lifecycle.Z_2;

public final class LifecycleListenerSetter {
  /**
   * Assigns the field directly, so it needs at least package access. A null argument overwrites
   * it.
   */
  public static void setListener(MissingPlaceFragment __instance, Z_2.c_2 listener) {
    __instance.factory = listener;
  }
}
