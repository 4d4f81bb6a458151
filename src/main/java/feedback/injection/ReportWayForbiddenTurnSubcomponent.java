/*
 * Declares an AndroidInjector for ObvoToReportWayForbiddenTurnFragment; its Factory creates the
 * injector when given a fragment instance.
 */
package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayForbiddenTurnFragment;

public interface ReportWayForbiddenTurnSubcomponent extends AndroidInjector<ObvoToReportWayForbiddenTurnFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToReportWayForbiddenTurnFragment> {
  }
}
