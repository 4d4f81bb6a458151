/*
 * Dagger Android injector for FacilitiesFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.di.wiring.FacilitiesFragment;

public interface FacilitiesFragmentSubcomponent extends AndroidInjector<FacilitiesFragment> {
    interface Factory extends AndroidInjector.Factory<FacilitiesFragment> {}
}
