package app.stops;

import app.data.repository.ActionDispatcher;
import analytics.ExceptionMapper;
import analytics.MapEventTracker;
import app.data.repository.RoutingRepository;
import app.data.repository.TransitRepository;

import store.StopsStore;

import i3.e_2;
import i3.i_2;

/**
 * Builds a StopsPresenter from six providers, resolved lazily on each get().
 */
public final class ClientFactory implements e_2<StopsPresenter> {
  private final i_2<TransitRepository> sessionProvider;

  private final i_2<RoutingRepository> configProvider;

  private final i_2<StopsStore> httpProvider;

  private final i_2<ExceptionMapper> cacheProvider;

  private final i_2<MapEventTracker> loggerProvider;

  private final i_2<ActionDispatcher> retryProvider;

  private ClientFactory(i_2<TransitRepository> sessionProvider,
      i_2<RoutingRepository> configProvider, i_2<StopsStore> httpProvider,
      i_2<ExceptionMapper> cacheProvider, i_2<MapEventTracker> loggerProvider,
      i_2<ActionDispatcher> retryProvider) {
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

  public static ClientFactory create(i_2<TransitRepository> sessionProvider,
      i_2<RoutingRepository> configProvider, i_2<StopsStore> httpProvider,
      i_2<ExceptionMapper> cacheProvider, i_2<MapEventTracker> loggerProvider,
      i_2<ActionDispatcher> retryProvider) {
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
