/*
 * Dagger Android injector for LiveLocationFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.sheet.LiveLocationFragment;

public interface LiveLocationFragmentSubcomponent extends AndroidInjector<LiveLocationFragment> {
    interface Factory extends AndroidInjector.Factory<LiveLocationFragment> {}
}
