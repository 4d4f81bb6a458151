package obvoto.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayForbiddenTurnFragment;

/**
 * A sub component that injects {@link ObvoToReportWayForbiddenTurnFragment} instances at runtime.
 */
public interface ObvoToReportWayForbiddenTurnSubcomponent extends AndroidInjector<ObvoToReportWayForbiddenTurnFragment> {
    /**
     * This creates the subcomponent bound to the given ObvoToReportWayForbiddenTurnFragment
     * instance being injected.
     */
    public interface Builder extends AndroidInjector.Factory<ObvoToReportWayForbiddenTurnFragment> {
    }
}
