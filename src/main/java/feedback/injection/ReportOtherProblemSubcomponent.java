/*
 * Declares an AndroidInjector for ObvoToReportOtherProblemFragment; its nested Factory creates
 * that injector from the fragment instance.
 */
package feedback.injection;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToReportOtherProblemFragment;

public interface ReportOtherProblemSubcomponent extends AndroidInjector<ObvoToReportOtherProblemFragment> {
  interface Factory extends AndroidInjector.Factory<ObvoToReportOtherProblemFragment> {
  }
}
