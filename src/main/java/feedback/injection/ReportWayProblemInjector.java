/*
 * Writes the given ViewModelProvider.Factory into an ObvoToReportWayProblemFragment's factory
 * field by plain assignment; null is accepted.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayProblemFragment;

public final class ReportWayProblemInjector {
  public static void injectViewModelFactory(ObvoToReportWayProblemFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
