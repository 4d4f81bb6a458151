/*
 * Sets an ObvoToReportWayNameFragment's factory field to the given ViewModelProvider.Factory,
 * replacing any earlier value, with no checks.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayNameFragment;

public final class ReportWayNameInjector {
  public static void injectViewModelFactory(ObvoToReportWayNameFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
