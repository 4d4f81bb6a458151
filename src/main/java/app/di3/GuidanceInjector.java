package app.di3;

import dagger.android.AndroidInjector;

import ir.obredex.publictransport.navigation.PtObriNixService;

/**
 * Injects dependencies into a PtObriNixService instance; Builder creates that injector for each
 * instance.
 */
public interface GuidanceInjector extends AndroidInjector<PtObriNixService> {

  interface Builder extends AndroidInjector.Factory<PtObriNixService> {
  }
}
