/*
 * Dagger Android injector for ScreenFragment, with a factory per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import screen.ScreenFragment;

public interface ScreenFragmentSubcomponent extends AndroidInjector<ScreenFragment> {
    interface Factory extends AndroidInjector.Factory<ScreenFragment> {}
}
