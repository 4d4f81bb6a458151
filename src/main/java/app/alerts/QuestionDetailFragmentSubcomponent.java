package app.alerts;

import dagger.android.AndroidInjector;

import dorlenex.QuestionDetailFragment;

/**
 * Injects QuestionDetailFragment through dagger.android; its Factory builds one injector per instance.
 */
public interface QuestionDetailFragmentSubcomponent extends AndroidInjector<QuestionDetailFragment> {
    interface Factory extends AndroidInjector.Factory<QuestionDetailFragment> {}
}
