/*
 * One static helper puts the given view-model factory into the fragment's viewModelFactory field
 * by direct assignment, replacing any earlier value and accepting null as given.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportOtherProblemFragment;

/**
 * Fragment Injector for ObvoToReportOtherProblemFragment.
 */
public final class ObvoToReportOtherProblemFragmentInjector {
    public static void injectViewModelFactory(ObvoToReportOtherProblemFragment obvoToReportOtherProblemFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        obvoToReportOtherProblemFragment.viewModelFactory = viewModelFactory;
    }
}
