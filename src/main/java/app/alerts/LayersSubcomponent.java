/*
 * Declares a Dagger AndroidInjector for LayersFragment, created through the nested Builder
 * factory.
 */
package app.alerts;

import ir.obredex.presentation.layers.LayersFragment;

import dagger.android.AndroidInjector;

public interface LayersSubcomponent extends AndroidInjector<LayersFragment> {

    interface Builder extends AndroidInjector.Factory<LayersFragment> {

    }
}
