/*
 * Dagger Android injector for FilterDetailFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.filter.FilterDetailFragment;

public interface FilterDetailFragmentSubcomponent extends AndroidInjector<FilterDetailFragment> {
    interface Factory extends AndroidInjector.Factory<FilterDetailFragment> {}
}
