/*
 * Dagger Android injector for PoiQuestionAnswerFragment, with a factory that creates one per
 * fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.poi.questionanswer.PoiQuestionAnswerFragment;

public interface PoiQuestionAnswerFragmentSubcomponent extends AndroidInjector<PoiQuestionAnswerFragment> {
    interface Factory extends AndroidInjector.Factory<PoiQuestionAnswerFragment> {}
}
