/*
 * Dagger Android injector for TasterMediaFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.taster.TasterMediaFragment;

public interface TasterMediaFragmentSubcomponent extends AndroidInjector<TasterMediaFragment> {
    interface Factory extends AndroidInjector.Factory<TasterMediaFragment> {}
}
