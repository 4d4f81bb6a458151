/*
 * Declares the dagger.android injector for BaladCarAppService, with a Builder that creates it per
 * instance.
 */
package app.di3;

import dagger.android.AndroidInjector;

import ir.obredex.androidauto.core.host.BaladCarAppService;

public interface BaladCarAppServiceInjector extends AndroidInjector<BaladCarAppService> {

  interface Builder extends AndroidInjector.Factory<BaladCarAppService> {
  }
}
