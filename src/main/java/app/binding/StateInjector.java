/*
 * Sets the dialog fragment's factory field to the given view model factory.
 */
package app.binding;

import androidx.lifecycle.ViewModelProvider;

public final class StateInjector {
  public static void injectState(ReportImageDialogFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
