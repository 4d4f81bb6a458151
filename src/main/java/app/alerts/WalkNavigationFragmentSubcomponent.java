/*
 * Dagger Android injector for WalkNavigationFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import navigation.walk.WalkNavigationFragment;

public interface WalkNavigationFragmentSubcomponent extends AndroidInjector<WalkNavigationFragment> {
    interface Factory extends AndroidInjector.Factory<WalkNavigationFragment> {}
}
