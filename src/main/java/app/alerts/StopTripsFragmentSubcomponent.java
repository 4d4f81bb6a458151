package app.alerts;

import dagger.android.AndroidInjector;

import app.zennetro.StopTripsFragment;

/**
 * Injects StopTripsFragment through dagger.android; its Factory builds one injector per instance.
 */
public interface StopTripsFragmentSubcomponent extends AndroidInjector<StopTripsFragment> {
    interface Factory extends AndroidInjector.Factory<StopTripsFragment> {}
}
