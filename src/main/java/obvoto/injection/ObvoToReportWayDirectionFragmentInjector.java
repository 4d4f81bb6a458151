/*
 * One static helper stores the given view-model factory in the fragment's viewModelFactory field;
 * a second call replaces the first value and null is not rejected.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayDirectionFragment;

/**
 * Fragment Injector for ObvoToReportWayDirectionFragment.
 */
public final class ObvoToReportWayDirectionFragmentInjector {
    public static void injectViewModelFactory(ObvoToReportWayDirectionFragment obvoToReportWayDirectionFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        obvoToReportWayDirectionFragment.viewModelFactory = viewModelFactory;
    }
}
