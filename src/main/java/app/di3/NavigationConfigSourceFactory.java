/*
 * Hands out the NavigationConfigSource that AppProvidersModule builds, needing nothing but the
 * module itself. get delegates to the static proxyScanner, which callers can also use directly.
 */
package app.di3;

import app.data.repository.NavigationConfigSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NavigationConfigSource from module.provideLocationRepository, with no other inputs.
 */
public final class NavigationConfigSourceFactory implements Factory<NavigationConfigSource> {
  private final AppProvidersModule module;

  private NavigationConfigSourceFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static NavigationConfigSourceFactory create(AppProvidersModule module) {
    return new NavigationConfigSourceFactory(module);
  }

  /**
   * A null from provideLocationRepository throws NullPointerException here, so no caller gets
   * null.
   */
  public static NavigationConfigSource proxyScanner(AppProvidersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLocationRepository());
  }

  @Override
  public NavigationConfigSource get() {
    // module is asked again on every call.
    return proxyScanner(module);
  }
}
