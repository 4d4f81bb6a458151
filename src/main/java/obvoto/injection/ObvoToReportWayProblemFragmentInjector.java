/*
 * One static helper sets the fragment's viewModelFactory field to the given factory, so that field
 * must be visible from this package for the assignment to compile.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayProblemFragment;

/**
 * Fragment Injector for ObvoToReportWayProblemFragment.
 */
public final class ObvoToReportWayProblemFragmentInjector {
    public static void injectViewModelFactory(ObvoToReportWayProblemFragment obvoToReportWayProblemFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        obvoToReportWayProblemFragment.viewModelFactory = viewModelFactory;
    }
}
