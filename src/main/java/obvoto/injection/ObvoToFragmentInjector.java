/*
 * One static helper writes the given view-model factory straight into the fragment's
 * viewModelFactory field, replacing any earlier value without a null check.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToFragment;

/**
 * Fragment Injector for ObvoToFragment.
 */
public final class ObvoToFragmentInjector {
    public static void injectViewModelFactory(ObvoToFragment obvoToFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        obvoToFragment.viewModelFactory = viewModelFactory;
    }
}
