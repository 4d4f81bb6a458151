/*
 * Dagger Android injector for SearchResultsFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.search.results.SearchResultsFragment;

public interface SearchResultsFragmentSubcomponent extends AndroidInjector<SearchResultsFragment> {
    interface Factory extends AndroidInjector.Factory<SearchResultsFragment> {}
}
