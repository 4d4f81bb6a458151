package app.stops;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import analytics.MapEventTracker;
import app.data.repository.RoutingRepository;
import app.data.repository.TransitRepository;

import store.StopsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a StopsPresenter from six providers, resolved lazily on each get().
 */
public final class ClientFactory implements Factory<StopsPresenter> {
  private final Provider<TransitRepository> sessionProvider;

  private final Provider<RoutingRepository> configProvider;

  private final Provider<StopsStore> httpProvider;

  private final Provider<ExceptionMapper> cacheProvider;

  private final Provider<MapEventTracker> loggerProvider;

  private final Provider<ActionDispatcher> retryProvider;

  private ClientFactory(Provider<TransitRepository> sessionProvider,
      Provider<RoutingRepository> configProvider, Provider<StopsStore> httpProvider,
      Provider<ExceptionMapper> cacheProvider, Provider<MapEventTracker> loggerProvider,
      Provider<ActionDispatcher> retryProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.httpProvider = httpProvider;
    this.cacheProvider = cacheProvider;
    this.loggerProvider = loggerProvider;
    this.retryProvider = retryProvider;
  }

  @Override
  public StopsPresenter get() {
    // Every call resolves all six providers and creates a new presenter; no instance is kept.
    return newInstance(sessionProvider.get(), configProvider.get(), httpProvider.get(), cacheProvider.get(), loggerProvider.get(), retryProvider.get());
  }

  public static ClientFactory create(Provider<TransitRepository> sessionProvider,
      Provider<RoutingRepository> configProvider, Provider<StopsStore> httpProvider,
      Provider<ExceptionMapper> cacheProvider, Provider<MapEventTracker> loggerProvider,
      Provider<ActionDispatcher> retryProvider) {
    return new ClientFactory(sessionProvider, configProvider, httpProvider, cacheProvider, loggerProvider, retryProvider);
  }

  /**
   * The six parameter types are all distinct, so the compiler rejects a call that swaps two
   * arguments. The order must match the StopsPresenter constructor.
   */
  public static StopsPresenter newInstance(TransitRepository session, RoutingRepository config,
      StopsStore http, ExceptionMapper cache, MapEventTracker logger, ActionDispatcher retry) {
    return new StopsPresenter(session, config, http, cache, logger, retry);
  }
}
