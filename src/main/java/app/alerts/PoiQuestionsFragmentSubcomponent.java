/*
 * Dagger Android injector for PoiQuestionsFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.poi.questions.PoiQuestionsFragment;

public interface PoiQuestionsFragmentSubcomponent extends AndroidInjector<PoiQuestionsFragment> {
    interface Factory extends AndroidInjector.Factory<PoiQuestionsFragment> {}
}
