/*
 * Dagger factory that produces an ActionDispatcher from AppProvidersModule.provideMainDispatcher,
 * using an AppLogger taken from the injected provider. The static create method is the only way to
 * build an instance because the constructor is private. The static provideMapSource method does
 * the module call and the null check.
 */
package app.di3;

import app.data.repository.ActionDispatcher;
import app.reports.AppLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MapSourceFactory implements Factory<ActionDispatcher> {
  private final AppProvidersModule module;

  private final Provider<AppLogger> provider;

  private MapSourceFactory(AppProvidersModule module, Provider<AppLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static MapSourceFactory create(AppProvidersModule module, Provider<AppLogger> provider) {
    return new MapSourceFactory(module, provider);
  }

  /**
   * Passes the AppLogger into AppProvidersModule.provideMainDispatcher. A null dispatcher throws
   * NullPointerException here rather than reaching callers.
   */
  public static ActionDispatcher provideMapSource(AppProvidersModule module,
                                                  AppLogger factory) {
    return Preconditions.checkNotNullFromProvides(module.provideMainDispatcher(factory));
  }

  @Override public ActionDispatcher get() {
    // Each get asks the logger provider again and calls the module again; the factory stores no
    // result of its own.
    return provideMapSource(module, provider.get());
  }
}
