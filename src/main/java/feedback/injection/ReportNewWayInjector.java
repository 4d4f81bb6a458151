/*
 * Writes the given ViewModelProvider.Factory into an ObvoToReportNewWayFragment's factory field; a
 * null factory is stored as is.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportNewWayFragment;

public final class ReportNewWayInjector {
  public static void injectViewModelFactory(ObvoToReportNewWayFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
