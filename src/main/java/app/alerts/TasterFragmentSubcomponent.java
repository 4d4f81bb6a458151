/*
 * Dagger Android injector for TasterFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.taster.TasterFragment;

public interface TasterFragmentSubcomponent extends AndroidInjector<TasterFragment> {
    interface Factory extends AndroidInjector.Factory<TasterFragment> {}
}
