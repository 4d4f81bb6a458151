/*
 * Declares the dagger.android injector for ObvoToReportWayExistenceFragment; its nested Factory
 * produces that injector from a fragment instance.
 */
package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportWayExistenceFragment;

public interface ReportWayExistenceSubcomponent extends AndroidInjector<ObvoToReportWayExistenceFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToReportWayExistenceFragment> {
  }
}
