/*
 * Declares the dagger.android injector for ObvoToReportWaySpeedLimitationFragment; its nested
 * Factory creates that injector from the fragment instance it receives.
 */
package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWaySpeedLimitationFragment;

public interface ReportWaySpeedLimitationSubcomponent extends AndroidInjector<ObvoToReportWaySpeedLimitationFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToReportWaySpeedLimitationFragment> {
  }
}
