/*
 * Dagger Android injector for SearchPoiFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import search.poi.SearchPoiFragment;

public interface PoiSearchFragmentSubcomponent extends AndroidInjector<SearchPoiFragment> {
    interface Factory extends AndroidInjector.Factory<SearchPoiFragment> {}
}
