/*
 * Binds a Dagger Android injector subcomponent and its factory to FeedbackEntryDialogFragment, so
 * it can receive its fields through member injection.
 */
package app.alerts;

import ir.obredex.presentation.routing.feedback.FeedbackEntryDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RoutingFeedbackSubcomponent extends AndroidInjector<FeedbackEntryDialogFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<FeedbackEntryDialogFragment> {
  }
}
