/*
 * Lets dagger.android inject RemovePoiFragment.
 */
package app.alerts;

import app.poi.delete.RemovePoiFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent whose AndroidInjector injects RemovePoiFragment.
 */
@Subcomponent
public interface RemovePoiFragmentSubcomponent extends AndroidInjector<RemovePoiFragment> {
  /**
   * Marks the factory dagger uses to build this subcomponent for each fragment instance passed to
   * create().
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<RemovePoiFragment> {
  }
}
