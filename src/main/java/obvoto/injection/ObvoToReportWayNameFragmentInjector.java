/*
 * One static helper assigns the given view-model factory to the fragment's viewModelFactory field,
 * replacing whatever it held before, with no null check.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayNameFragment;

/**
 * Fragment Injector for ObvoToReportWayNameFragment.
 */
public final class ObvoToReportWayNameFragmentInjector {
    public static void injectViewModelFactory(ObvoToReportWayNameFragment obvoToReportWayNameFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        obvoToReportWayNameFragment.viewModelFactory = viewModelFactory;
    }
}
