package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayClosureFragment;

/**
 * A sub component that injects {@link ObvoToReportWayClosureFragment} instances at runtime.
 */
public interface ObvoToReportWayClosureSubcomponent extends AndroidInjector<ObvoToReportWayClosureFragment> {
    /**
     * This creates the subcomponent bound to the ObvoToReportWayClosureFragment instance
     * being injected.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToReportWayClosureFragment> {
    }
}
