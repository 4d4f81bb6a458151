/*
 * Declares an AndroidInjector for ObvoToReportWayTypeFragment, whose nested Factory builds the
 * injector from a fragment instance.
 */
package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayTypeFragment;

public interface ReportWayTypeSubcomponent extends AndroidInjector<ObvoToReportWayTypeFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToReportWayTypeFragment> {
  }
}
