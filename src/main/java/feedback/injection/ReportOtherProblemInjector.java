/*
 * Copies the given ViewModelProvider.Factory into an ObvoToReportOtherProblemFragment's factory
 * field, replacing whatever it held before, unchecked.
 */
package feedback.injection;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.feedback.ObvoToReportOtherProblemFragment;

public final class ReportOtherProblemInjector {
  public static void injectViewModelFactory(ObvoToReportOtherProblemFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
