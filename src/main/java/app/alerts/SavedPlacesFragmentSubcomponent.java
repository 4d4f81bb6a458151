/*
 * Declares a Dagger AndroidInjector for SavedPlacesFragment, whose nested Builder serves as its
 * factory.
 */
package app.alerts;

import app.savedplaces.ui.SavedPlacesFragment;

import dagger.android.AndroidInjector;

public interface SavedPlacesFragmentSubcomponent extends AndroidInjector<SavedPlacesFragment> {
  interface Builder extends AndroidInjector.Factory<SavedPlacesFragment> {}
}
