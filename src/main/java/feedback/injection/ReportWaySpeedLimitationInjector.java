/*
 * Copies the given ViewModelProvider.Factory into an ObvoToReportWaySpeedLimitationFragment's
 * factory field; later calls overwrite it and nothing is checked.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWaySpeedLimitationFragment;

public final class ReportWaySpeedLimitationInjector {
  public static void injectViewModelFactory(
      ObvoToReportWaySpeedLimitationFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
