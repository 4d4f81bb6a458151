/*
 * Declares the dagger.android injector for ObvoToReportWayClosureFragment; its Factory creates one
 * per fragment instance.
 */
package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayClosureFragment;

public interface ReportWayClosureSubcomponent extends AndroidInjector<ObvoToReportWayClosureFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToReportWayClosureFragment> {
  }
}
