/*
 * Puts the given ViewModelProvider.Factory into an ObvoToReportWayDirectionFragment's factory
 * field; repeated calls simply overwrite the earlier value.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportWayDirectionFragment;

public final class ReportWayDirectionInjector {
  public static void injectViewModelFactory(ObvoToReportWayDirectionFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
