/*
 * Dagger Android injector for PoiProductMenuFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.injection.PoiProductMenuFragment;

public interface PoiProductMenuFragmentSubcomponent extends AndroidInjector<PoiProductMenuFragment> {
    interface Factory extends AndroidInjector.Factory<PoiProductMenuFragment> {}
}
