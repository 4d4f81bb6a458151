package app.binding;

import androidx.lifecycle.Z_2;

public final class StateInjector {
  /**
   * Writes the field directly, so the field must stay visible to this package.
   */
  public static void injectState(ReportImageDialogFragment instance, Z_2.c_2 factory) {
    instance.factory = factory;
  }
}
