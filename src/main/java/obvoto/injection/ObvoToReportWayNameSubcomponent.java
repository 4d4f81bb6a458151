package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayNameFragment;

/**
 * A sub component that injects {@link ObvoToReportWayNameFragment} instances at runtime.
 */
public interface ObvoToReportWayNameSubcomponent extends AndroidInjector<ObvoToReportWayNameFragment> {
    /**
     * This creates the subcomponent bound to the ObvoToReportWayNameFragment instance being
     * injected.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToReportWayNameFragment> {
    }
}
