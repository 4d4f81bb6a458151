/*
 * Declares the dagger.android injector for ObvoToReportWayNameFragment, whose nested Factory
 * builds one from a fragment.
 */
package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayNameFragment;

public interface ReportWayNameSubcomponent extends AndroidInjector<ObvoToReportWayNameFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToReportWayNameFragment> {
  }
}
