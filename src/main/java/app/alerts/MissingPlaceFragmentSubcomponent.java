/*
 * Dagger Android injector for MissingPlaceFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import ralnorix.MissingPlaceFragment;

public interface MissingPlaceFragmentSubcomponent extends AndroidInjector<MissingPlaceFragment> {
    interface Factory extends AndroidInjector.Factory<MissingPlaceFragment> {}
}
