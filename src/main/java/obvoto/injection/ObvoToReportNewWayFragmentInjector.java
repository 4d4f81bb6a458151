/*
 * One static helper assigns the given view-model factory to the fragment's viewModelFactory field,
 * so that field must be visible from this package.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportNewWayFragment;

/**
 * Fragment Injector for ObvoToReportNewWayFragment.
 */
public final class ObvoToReportNewWayFragmentInjector {
    public static void injectViewModelFactory(ObvoToReportNewWayFragment obvoToReportNewWayFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        obvoToReportNewWayFragment.viewModelFactory = viewModelFactory;
    }
}
