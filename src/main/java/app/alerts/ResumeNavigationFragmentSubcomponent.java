/*
 * Dagger Android injector for ResumeNavigationFragment, with a factory that creates one per
 * fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.suggestion.ui.ResumeNavigationFragment;

public interface ResumeNavigationFragmentSubcomponent extends AndroidInjector<ResumeNavigationFragment> {
    interface Factory extends AndroidInjector.Factory<ResumeNavigationFragment> {}
}
