/*
 * Assigns the given ViewModelProvider.Factory to an ObvoToReportWayTypeFragment's factory field,
 * overwriting any prior value without checks.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayTypeFragment;

public final class ReportWayTypeInjector {
  public static void injectViewModelFactory(ObvoToReportWayTypeFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
