package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportNewWayFragment;

/**
 * A sub component that injects {@link ObvoToReportNewWayFragment} instances at runtime.
 */
public interface ObvoToReportNewWaySubcomponent extends AndroidInjector<ObvoToReportNewWayFragment> {
    /**
     * This creates the subcomponent bound to the given ObvoToReportNewWayFragment instance
     * being injected.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToReportNewWayFragment> {
    }
}
