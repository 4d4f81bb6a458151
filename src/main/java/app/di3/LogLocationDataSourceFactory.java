/*
 * Supplies a LogLocationDataSource on demand. create keeps the module and a LocationLogger
 * provider. Each get() resolves a logger and passes it to proxyCallback, which calls the module's
 * bindHandler. The factory holds only those two fields, and both are fixed at construction.
 */
package app.di3;

import app.api.LocationLogger;
import app.api.LogLocationDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a LocationLogger into a LogLocationDataSource through module.bindHandler.
 */
public final class LogLocationDataSourceFactory implements Factory<LogLocationDataSource> {
  private final NetworkModule2 module;
  private final Provider<LocationLogger> provider;

  private LogLocationDataSourceFactory(NetworkModule2 module, Provider<LocationLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LogLocationDataSourceFactory create(NetworkModule2 module, Provider<LocationLogger> provider) {
    return new LogLocationDataSourceFactory(module, provider);
  }

  /**
   * A null from bindHandler throws a NullPointerException instead of being returned.
   */
  public static LogLocationDataSource proxyCallback(NetworkModule2 module, LocationLogger logger) {
    return Preconditions.checkNotNullFromProvides(module.bindHandler(logger));
  }

  @Override
  public LogLocationDataSource get() {
    // The logger is fetched from provider on each call and is not stored.
    return proxyCallback(module, provider.get());
  }
}
