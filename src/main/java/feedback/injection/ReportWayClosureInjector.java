/*
 * Sets an ObvoToReportWayClosureFragment's factory field to the given ViewModelProvider.Factory by
 * direct assignment, without null checks.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayClosureFragment;

public final class ReportWayClosureInjector {
  public static void injectViewModelFactory(ObvoToReportWayClosureFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
