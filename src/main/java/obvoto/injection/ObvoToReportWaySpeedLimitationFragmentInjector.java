/*
 * One static helper writes the given view-model factory straight into the fragment's
 * viewModelFactory field, replacing any earlier value; a null argument is stored as is.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWaySpeedLimitationFragment;

/**
 * Fragment Injector for ObvoToReportWaySpeedLimitationFragment.
 */
public final class ObvoToReportWaySpeedLimitationFragmentInjector {
    public static void injectViewModelFactory(
            ObvoToReportWaySpeedLimitationFragment obvoToReportWaySpeedLimitationFragment,
            ViewModelProvider.Factory viewModelFactory) {
        obvoToReportWaySpeedLimitationFragment.viewModelFactory = viewModelFactory;
    }
}
