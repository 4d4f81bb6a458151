/*
 * Dagger Android injector for SearchFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.search2.SearchFragment;

public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    interface Factory extends AndroidInjector.Factory<SearchFragment> {}
}
