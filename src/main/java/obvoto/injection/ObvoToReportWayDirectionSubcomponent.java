package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayDirectionFragment;

/**
 * A sub component that injects {@link ObvoToReportWayDirectionFragment} instances at runtime.
 */
public interface ObvoToReportWayDirectionSubcomponent extends AndroidInjector<ObvoToReportWayDirectionFragment> {
    /**
     * This creates the subcomponent bound to the ObvoToReportWayDirectionFragment instance
     * being injected.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToReportWayDirectionFragment> {
    }
}
