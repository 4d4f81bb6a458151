/*
 * Assigns the given ViewModelProvider.Factory to an ObvoToFragment's factory field, overwriting
 * any earlier value without checks.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToFragment;

public final class ObvoToFragmentInjector {
  public static void injectViewModelFactory(ObvoToFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
