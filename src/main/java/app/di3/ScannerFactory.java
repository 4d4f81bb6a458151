package app.di3;

import app.data.repository.NavigationConfigSource;
import i3.e_2;
import i3.h_2;

/**
 * Supplies NavigationConfigSource from module.provideLocationRepository, with no other inputs.
 */
public final class ScannerFactory implements e_2<NavigationConfigSource> {
  private final AppProvidersModule module;

  private ScannerFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static ScannerFactory create(AppProvidersModule module) {
    return new ScannerFactory(module);
  }

  public static NavigationConfigSource proxyScanner(AppProvidersModule module) {
    return h_2.e(module.provideLocationRepository());
  }

  @Override
  public NavigationConfigSource get() {
    // module is asked again on every call.
    return proxyScanner(module);
  }
}
