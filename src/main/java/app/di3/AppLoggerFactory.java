/*
 * Supplies AppLogger from AppProvidersModule.provideHttpFactory. That method takes no arguments,
 * so the factory needs no Provider and holds only the module.
 */
package app.di3;

import app.reports.AppLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppLoggerFactory implements Factory<AppLogger> {
  private final AppProvidersModule module;

  private AppLoggerFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static AppLoggerFactory create(AppProvidersModule module) {
    return new AppLoggerFactory(module);
  }

  public static AppLogger provideMapProvider(AppProvidersModule module) {
    // A null logger from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideHttpFactory());
  }

  @Override public AppLogger get() {
    return provideMapProvider(module);
  }
}
