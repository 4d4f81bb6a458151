package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayTypeFragment;

/**
 * A sub component that injects {@link ObvoToReportWayTypeFragment} instances at runtime.
 */
public interface ObvoToReportWayTypeSubcomponent extends AndroidInjector<ObvoToReportWayTypeFragment> {
    /**
     * This creates the subcomponent bound to the ObvoToReportWayTypeFragment instance being
     * injected.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToReportWayTypeFragment> {
    }
}
