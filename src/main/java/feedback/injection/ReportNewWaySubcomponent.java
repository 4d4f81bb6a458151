/*
 * Declares the dagger.android injector for ObvoToReportNewWayFragment, whose Factory builds one
 * from a fragment instance.
 */
package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportNewWayFragment;

public interface ReportNewWaySubcomponent extends AndroidInjector<ObvoToReportNewWayFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToReportNewWayFragment> {
  }
}
