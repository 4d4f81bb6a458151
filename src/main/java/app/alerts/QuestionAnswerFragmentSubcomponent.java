/*
 * Dagger Android injector for QuestionAnswerFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import poi.questionanswer.QuestionAnswerFragment;

public interface QuestionAnswerFragmentSubcomponent extends AndroidInjector<QuestionAnswerFragment> {
    interface Factory extends AndroidInjector.Factory<QuestionAnswerFragment> {}
}
