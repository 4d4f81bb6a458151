/*
 * Dagger Android injector for ExploreFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import explore.ExploreFragment;

public interface ExploreFragmentSubcomponent extends AndroidInjector<ExploreFragment> {
    interface Factory extends AndroidInjector.Factory<ExploreFragment> {}
}
