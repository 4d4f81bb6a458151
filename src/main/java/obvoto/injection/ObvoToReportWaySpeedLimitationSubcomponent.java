package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWaySpeedLimitationFragment;

/**
 * A sub component that injects {@link ObvoToReportWaySpeedLimitationFragment} instances at runtime.
 */
public interface ObvoToReportWaySpeedLimitationSubcomponent extends AndroidInjector<ObvoToReportWaySpeedLimitationFragment> {
    /**
     * This creates the subcomponent bound to the given ObvoToReportWaySpeedLimitationFragment
     * instance being injected.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToReportWaySpeedLimitationFragment> {
    }
}
