/*
 * Declares an AndroidInjector for ObvoToReportWayProblemFragment, with a Factory that creates one
 * from a fragment instance.
 */
package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayProblemFragment;

public interface ReportWayProblemSubcomponent extends AndroidInjector<ObvoToReportWayProblemFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToReportWayProblemFragment> {
  }
}
