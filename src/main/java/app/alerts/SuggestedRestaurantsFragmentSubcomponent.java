/*
 * Dagger Android injector for SuggestedRestaurantsFragment, with a factory that creates one per
 * fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.suggestion.SuggestedRestaurantsFragment;

public interface SuggestedRestaurantsFragmentSubcomponent extends AndroidInjector<SuggestedRestaurantsFragment> {
    interface Factory extends AndroidInjector.Factory<SuggestedRestaurantsFragment> {}
}
