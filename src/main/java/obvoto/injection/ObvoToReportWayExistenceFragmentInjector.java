/*
 * One static helper copies the given view-model factory reference into the fragment's
 * viewModelFactory field, so that field must be visible from this package.
 */
package obvoto.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayExistenceFragment;

/**
 * Fragment Injector for ObvoToReportWayExistenceFragment.
 */
public final class ObvoToReportWayExistenceFragmentInjector {
    public static void injectViewModelFactory(ObvoToReportWayExistenceFragment obvoToReportWayExistenceFragment,
                                              ViewModelProvider.Factory viewModelFactory) {
        obvoToReportWayExistenceFragment.viewModelFactory = viewModelFactory;
    }
}
