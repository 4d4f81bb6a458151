/*
 * Static helper that returns the module's provideHttpFactoryBuilder result as an
 * AppLogger.LogSink, failing with NullPointerException on null.
 */
package app.di3;

import app.reports.AppLogger;

import dagger.internal.Preconditions;

public final class MapStyleFactory {
  public static AppLogger.LogSink provideMapStyle(AppProvidersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideHttpFactoryBuilder());
  }
}
