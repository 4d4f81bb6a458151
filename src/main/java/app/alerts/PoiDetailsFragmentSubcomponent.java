/*
 * Dagger Android injector for PoiDetailsFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.poi.PoiDetailsFragment;

public interface PoiDetailsFragmentSubcomponent extends AndroidInjector<PoiDetailsFragment> {
    interface Factory extends AndroidInjector.Factory<PoiDetailsFragment> {}
}
