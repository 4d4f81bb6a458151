package app.di3;

import app.data.repository.NavigationConfigSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NavigationConfigSource from module.provideLocationRepository, with no other inputs.
 */
public final class ScannerFactory implements Factory<NavigationConfigSource> {
  private final AppProvidersModule module;

  private ScannerFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static ScannerFactory create(AppProvidersModule module) {
    return new ScannerFactory(module);
  }

  public static NavigationConfigSource proxyScanner(AppProvidersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLocationRepository());
  }

  @Override
  public NavigationConfigSource get() {
    // module is asked again on every call.
    return proxyScanner(module);
  }
}
