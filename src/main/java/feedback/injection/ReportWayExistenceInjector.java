/*
 * Assigns the given ViewModelProvider.Factory to an ObvoToReportWayExistenceFragment's factory
 * field; nothing is validated, so null is kept.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayExistenceFragment;

public final class ReportWayExistenceInjector {
  public static void injectViewModelFactory(ObvoToReportWayExistenceFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
