package ir.obredex.presentation.layers;

import androidx.lifecycle.Z_2;

/**
 * The view model factory must be assigned before LayersFragment.onCreate, which reads it.
 */
public final class LayersFragmentInjector {

  public static void setViewModelFactory(LayersFragment target,
      Z_2.c_2 viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
