/*
 * Injector for MainActivity; its Factory creates an injector from a given activity instance.
 */
package app.di3;

import dagger.android.AndroidInjector;

import ir.weldazo.MainActivity;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
  interface Factory extends AndroidInjector.Factory<MainActivity> {
  }
}
