/*
 * One static helper assigns the view-model factory to the fragment's viewModelFactory field,
 * replacing what it held before, and does not reject null.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayTypeFragment;

/**
 * Fragment Injector for ObvoToReportWayTypeFragment.
 */
public final class ObvoToReportWayTypeFragmentInjector {
    public static void injectViewModelFactory(ObvoToReportWayTypeFragment obvoToReportWayTypeFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        obvoToReportWayTypeFragment.viewModelFactory = viewModelFactory;
    }
}
