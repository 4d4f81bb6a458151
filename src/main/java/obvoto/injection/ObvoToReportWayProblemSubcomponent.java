package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayProblemFragment;

/**
 * A sub component that injects {@link ObvoToReportWayProblemFragment} instances at runtime.
 */
public interface ObvoToReportWayProblemSubcomponent extends AndroidInjector<ObvoToReportWayProblemFragment> {
    /**
     * This creates the subcomponent bound to the ObvoToReportWayProblemFragment instance
     * being injected.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToReportWayProblemFragment> {
    }
}
