/*
 * Declares an AndroidInjector for ObvoToReportWayDirectionFragment, with a nested Factory that
 * builds the injector from a fragment.
 */
package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayDirectionFragment;

public interface ReportWayDirectionSubcomponent extends AndroidInjector<ObvoToReportWayDirectionFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToReportWayDirectionFragment> {
  }
}
