/*
 * One static helper writes the given view-model factory into the fragment's viewModelFactory field
 * by direct assignment, replacing any earlier value and storing null unchanged.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayForbiddenTurnFragment;

/**
 * Fragment Injector for ObvoToReportWayForbiddenTurnFragment.
 */
public final class ObvoToReportWayForbiddenTurnFragmentInjector {
    public static void injectViewModelFactory(ObvoToReportWayForbiddenTurnFragment obvoToReportWayForbiddenTurnFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        obvoToReportWayForbiddenTurnFragment.viewModelFactory = viewModelFactory;
    }
}
