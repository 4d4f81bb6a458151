/*
 * Dagger Android injector for QuestionHostFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.savedplaces.ui.QuestionHostFragment;

public interface QuestionHostFragmentSubcomponent extends AndroidInjector<QuestionHostFragment> {
    interface Factory extends AndroidInjector.Factory<QuestionHostFragment> {}
}
