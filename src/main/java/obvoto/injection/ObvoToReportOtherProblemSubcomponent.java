package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportOtherProblemFragment;

/**
 * A sub component that injects {@link ObvoToReportOtherProblemFragment} instances at runtime.
 */
public interface ObvoToReportOtherProblemSubcomponent extends AndroidInjector<ObvoToReportOtherProblemFragment> {
    /**
     * This creates the subcomponent bound to the ObvoToReportOtherProblemFragment instance
     * being injected.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToReportOtherProblemFragment> {
    }
}
