/*
 * Sets the fragment's package-private viewModelFactory field, which LayersFragment.onCreate()
 * reads to build its view model.
 */
package ir.obredex.presentation.layers;

import androidx.lifecycle.ViewModelProvider;

public final class LayersFragmentInjector {

  public static void setViewModelFactory(LayersFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
