package app.alerts;

import dagger.android.AndroidInjector;

import search.poi.PoiSearchFragment;

/**
 * Injects PoiSearchFragment through dagger.android; its Factory builds one injector per instance.
 */
public interface PoiSearchFragmentSubcomponent extends AndroidInjector<PoiSearchFragment> {
    interface Factory extends AndroidInjector.Factory<PoiSearchFragment> {}
}
