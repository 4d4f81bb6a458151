package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToFragment;

/**
 * AndroidInjector for ObvoToFragment; its Factory creates one from the fragment instance.
 */
public interface ObvoToFragmentSubcomponent extends AndroidInjector<ObvoToFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToFragment> {
  }
}
