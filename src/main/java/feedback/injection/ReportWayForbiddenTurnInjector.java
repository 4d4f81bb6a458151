/*
 * Stores the given ViewModelProvider.Factory in an ObvoToReportWayForbiddenTurnFragment's factory
 * field, overwriting any previous factory without checks.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayForbiddenTurnFragment;

public final class ReportWayForbiddenTurnInjector {
  public static void injectViewModelFactory(ObvoToReportWayForbiddenTurnFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
