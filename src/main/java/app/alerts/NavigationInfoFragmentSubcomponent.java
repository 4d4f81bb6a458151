/*
 * Dagger Android injector for NavigationInfoFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import di.viewmodel.NavigationInfoFragment;

public interface NavigationInfoFragmentSubcomponent extends AndroidInjector<NavigationInfoFragment> {
    interface Factory extends AndroidInjector.Factory<NavigationInfoFragment> {}
}
