/*
 * Injector for LocationDebugActivity, with a Factory that builds an injector from an activity
 * instance.
 */
package app.di3;

import app.location4.LocationDebugActivity;

import dagger.android.AndroidInjector;

public interface LocationDebugActivitySubcomponent extends AndroidInjector<LocationDebugActivity> {
  interface Factory extends AndroidInjector.Factory<LocationDebugActivity> {}
}
