/*
 * Extends Dagger's AndroidInjector for the feedback dialog fragment; the nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.alerts;

import ir.obredex.presentation.routing.feedback.FeedbackDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Component for {@link FeedbackDialogFragment}.
 */
public interface RoutingFeedbackSubcomponent2
    extends AndroidInjector<FeedbackDialogFragment> {
  interface Builder extends AndroidInjector.Factory<FeedbackDialogFragment> {
  }
}
