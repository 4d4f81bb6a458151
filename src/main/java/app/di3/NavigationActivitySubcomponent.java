/*
 * Injector for NavigationActivity; its Factory creates an injector from a given activity instance.
 */
package app.di3;

import dagger.android.AndroidInjector;

import ir.weldazo.NavigationActivity;

public interface NavigationActivitySubcomponent extends AndroidInjector<NavigationActivity> {
  interface Factory extends AndroidInjector.Factory<NavigationActivity> {}
}
