/*
 * Dagger Android injector for FilterSelectionFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.filter.FilterSelectionFragment;

public interface FilterSelectionFragmentSubcomponent extends AndroidInjector<FilterSelectionFragment> {
    interface Factory extends AndroidInjector.Factory<FilterSelectionFragment> {}
}
