/*
 * Declares the dagger.android injector for NavigationService, with a Builder that creates it per
 * instance.
 */
package app.di3;

import dagger.android.AndroidInjector;

import ir.obredex.navigation.core.navigation.NavigationService;

public interface NavigationInjector extends AndroidInjector<NavigationService> {

  interface Builder extends AndroidInjector.Factory<NavigationService> {
  }
}
