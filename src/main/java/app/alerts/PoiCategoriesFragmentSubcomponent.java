/*
 * Lets dagger.android inject PoiCategoriesFragment; its Factory builds one injector per fragment
 * instance.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.calsato.PoiCategoriesFragment;

public interface PoiCategoriesFragmentSubcomponent extends AndroidInjector<PoiCategoriesFragment> {
    interface Factory extends AndroidInjector.Factory<PoiCategoriesFragment> {}
}
