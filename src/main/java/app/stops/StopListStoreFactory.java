/*
 * Dagger factory that builds a StopListStore. create stores six providers, and each get() pulls
 * one value from every provider, in the constructor's order, and passes them to newInstance.
 * Nothing is cached here, so whether repeated get() calls share dependencies depends only on what
 * the providers return. newInstance can also be called directly with ready values, without any
 * provider.
 */
package app.stops;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationEventListener;
import app.data.repository.RoutingRepository;
import app.data.repository.TransitRepository;

import app.store.NavigationEventStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a StopListStore from six providers, resolved lazily on each get().
 */
public final class StopListStoreFactory implements Factory<StopListStore> {
  /**
   * Holds the TransitRepository provider; like every provider field, it is read once per get()
   * call.
   */
  private final Provider<TransitRepository> sessionProvider;

  private final Provider<RoutingRepository> configProvider;

  private final Provider<NavigationEventStore> httpProvider;

  private final Provider<ExceptionMapper> cacheProvider;

  private final Provider<NavigationEventListener> loggerProvider;

  private final Provider<ActionDispatcher> retryProvider;

  private StopListStoreFactory(Provider<TransitRepository> sessionProvider,
      Provider<RoutingRepository> configProvider, Provider<NavigationEventStore> httpProvider,
      Provider<ExceptionMapper> cacheProvider, Provider<NavigationEventListener> loggerProvider,
      Provider<ActionDispatcher> retryProvider) {
    // The constructor is private, so create is the only way to build the factory.
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.httpProvider = httpProvider;
    this.cacheProvider = cacheProvider;
    this.loggerProvider = loggerProvider;
    this.retryProvider = retryProvider;
  }

  /**
   * Each call resolves all six providers afresh, so a provider that builds new objects yields a
   * store with new dependencies every time.
   */
  @Override
  public StopListStore get() {
    return newInstance(sessionProvider.get(), configProvider.get(), httpProvider.get(), cacheProvider.get(), loggerProvider.get(), retryProvider.get());
  }

  /**
   * Arguments are stored as given with no null check; a null provider fails only when get() calls
   * it.
   */
  public static StopListStoreFactory create(Provider<TransitRepository> sessionProvider,
      Provider<RoutingRepository> configProvider, Provider<NavigationEventStore> httpProvider,
      Provider<ExceptionMapper> cacheProvider, Provider<NavigationEventListener> loggerProvider,
      Provider<ActionDispatcher> retryProvider) {
    return new StopListStoreFactory(sessionProvider, configProvider, httpProvider, cacheProvider, loggerProvider, retryProvider);
  }

  /**
   * The six parameter types are all distinct, so the compiler rejects a call that swaps two
   * arguments. The order must match the StopListStore constructor.
   */
  public static StopListStore newInstance(TransitRepository session, RoutingRepository config,
      NavigationEventStore http, ExceptionMapper cache, NavigationEventListener logger, ActionDispatcher retry) {
    return new StopListStore(session, config, http, cache, logger, retry);
  }
}
