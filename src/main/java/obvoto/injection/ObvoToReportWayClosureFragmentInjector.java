/*
 * One static helper assigns the view-model factory to the fragment's viewModelFactory field, so
 * that field must not be private for this package to reach it.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayClosureFragment;

/**
 * Fragment Injector for ObvoToReportWayClosureFragment.
 */
public final class ObvoToReportWayClosureFragmentInjector {
    public static void injectViewModelFactory(ObvoToReportWayClosureFragment obvoToReportWayClosureFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        obvoToReportWayClosureFragment.viewModelFactory = viewModelFactory;
    }
}
