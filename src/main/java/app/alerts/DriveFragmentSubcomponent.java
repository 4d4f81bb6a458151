/*
 * Binds a Dagger Android injector subcomponent and its factory to RestrictionsBottomSheet for
 * member injection.
 */
package app.alerts;

import routing.restriction.RestrictionsBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DriveFragmentSubcomponent extends AndroidInjector<RestrictionsBottomSheet> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<RestrictionsBottomSheet> {
  }
}
