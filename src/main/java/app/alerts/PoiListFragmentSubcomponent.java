/*
 * Dagger Android injector for PoiListFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.di.injection.PoiListFragment;

public interface PoiListFragmentSubcomponent extends AndroidInjector<PoiListFragment> {
    interface Factory extends AndroidInjector.Factory<PoiListFragment> {}
}
