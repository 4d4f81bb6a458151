/*
 * Dagger Android injector for SavedPlaceCategoryFragment, with a factory that creates one per
 * fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.component.screen.SavedPlaceCategoryFragment;

public interface SavedPlaceCategoryFragmentSubcomponent extends AndroidInjector<SavedPlaceCategoryFragment> {
    interface Factory extends AndroidInjector.Factory<SavedPlaceCategoryFragment> {}
}
