/*
 * Declares a Dagger AndroidInjector for FavoritesFragment, created through the nested Builder
 * factory.
 */
package app.alerts;

import app.savedplaces.ui.FavoritesFragment;

import dagger.android.AndroidInjector;

public interface FavoritesFragmentSubcomponent extends AndroidInjector<FavoritesFragment> {
  interface Builder extends AndroidInjector.Factory<FavoritesFragment> {}
}
