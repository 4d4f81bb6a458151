/*
 * Member injector that sets the RouteRestrictionsSettingsFragment's factory field to the given
 * ViewModelProvider.Factory, replacing any earlier value.
 */
package app.di.settings;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.settings.screen.route_restrictions.RouteRestrictionsSettingsFragment;

public final class RouteRestrictionsInjector {
  public static void injectViewModel(RouteRestrictionsSettingsFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
