/*
 * Declares the dagger.android injector for LiveLocationService, with a Builder that creates it per
 * instance.
 */
package app.di3;

import dagger.android.AndroidInjector;

import ir.obredex.infrastructure.service.LiveLocationService;

public interface LiveLocationInjector extends AndroidInjector<LiveLocationService> {

  interface Builder extends AndroidInjector.Factory<LiveLocationService> {
  }
}
