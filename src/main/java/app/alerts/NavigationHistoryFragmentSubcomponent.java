/*
 * Dagger Android injector for NavigationHistoryFragment, with a factory that creates one per
 * fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.navigation.history2.NavigationHistoryFragment;

public interface NavigationHistoryFragmentSubcomponent extends AndroidInjector<NavigationHistoryFragment> {
    interface Factory extends AndroidInjector.Factory<NavigationHistoryFragment> {}
}
