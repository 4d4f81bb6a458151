package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayExistenceFragment;

/**
 * A sub component that injects {@link ObvoToReportWayExistenceFragment} instances at runtime.
 */
public interface ObvoToReportWayExistenceSubcomponent extends AndroidInjector<ObvoToReportWayExistenceFragment> {
    /**
     * This creates the subcomponent bound to the ObvoToReportWayExistenceFragment instance
     * being injected.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToReportWayExistenceFragment> {
    }
}
