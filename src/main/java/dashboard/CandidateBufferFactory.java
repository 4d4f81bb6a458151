/*
 * Dagger factory for CandidateBuffer: create keeps nine providers, and each get() resolves all of
 * them in declaration order and passes the values to newInstance, which constructs a new buffer.
 * The buffer draws on the location source, app config, connectivity store, a LatLng mapper, the
 * routing presenter, analytics, a scheduler, the screen navigator and the navigation repositories.
 * Nothing is cached, so each get() yields a new buffer built from whatever the providers return at
 * that moment.
 */
package dashboard;

import app.data.repository.NavigationRepositories;

import app.mapper.LatLngEntityMapper;
import app.di.destination.AppScreenNavigator;
import app.store.AppConfigStore;
import app.store.ConnectivityStateStore;
import app.store.NavigationLocationSource;

import routing.RoutingPresenter;

import tracking.AnalyticsReporter;
import scheduling.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CandidateBufferFactory implements Factory<CandidateBuffer> {
  /**
   * Yields the NavigationLocationSource passed as the first argument of newInstance.
   */
  private final Provider<NavigationLocationSource> sessionProvider;

  private final Provider<AppConfigStore> configProvider;

  private final Provider<ConnectivityStateStore> clientProvider;

  private final Provider<LatLngEntityMapper> tracerProvider;

  private final Provider<RoutingPresenter> repositoryProvider;

  private final Provider<AnalyticsReporter> analyticsProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AppScreenNavigator> loggerProvider;

  private final Provider<NavigationRepositories> settingsProvider;

  /**
   * Private so that create is the only entry point; the providers are stored without checks.
   */
  private CandidateBufferFactory(Provider<NavigationLocationSource> sessionProvider,
      Provider<AppConfigStore> configProvider, Provider<ConnectivityStateStore> clientProvider,
      Provider<LatLngEntityMapper> tracerProvider, Provider<RoutingPresenter> repositoryProvider,
      Provider<AnalyticsReporter> analyticsProvider, Provider<Scheduler> schedulerProvider,
      Provider<AppScreenNavigator> loggerProvider, Provider<NavigationRepositories> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.tracerProvider = tracerProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Resolves each provider exactly once per call; a provider that throws ends the call before any
   * buffer is built.
   */
  @Override
  public CandidateBuffer get() {
    return newInstance(sessionProvider.get(), configProvider.get(), clientProvider.get(), tracerProvider.get(), repositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get(), loggerProvider.get(), settingsProvider.get());
  }

  public static CandidateBufferFactory create(Provider<NavigationLocationSource> sessionProvider,
      Provider<AppConfigStore> configProvider, Provider<ConnectivityStateStore> clientProvider,
      Provider<LatLngEntityMapper> tracerProvider, Provider<RoutingPresenter> repositoryProvider,
      Provider<AnalyticsReporter> analyticsProvider, Provider<Scheduler> schedulerProvider,
      Provider<AppScreenNavigator> loggerProvider, Provider<NavigationRepositories> settingsProvider) {
    return new CandidateBufferFactory(sessionProvider, configProvider, clientProvider, tracerProvider, repositoryProvider, analyticsProvider, schedulerProvider, loggerProvider, settingsProvider);
  }

  /**
   * Forwards its nine arguments to the CandidateBuffer constructor in the same order, so a change
   * to that constructor's parameters must be mirrored here, in create and in get().
   */
  public static CandidateBuffer newInstance(NavigationLocationSource session, AppConfigStore config,
      ConnectivityStateStore client, LatLngEntityMapper tracer, RoutingPresenter repository,
      AnalyticsReporter analytics, Scheduler scheduler, AppScreenNavigator logger, NavigationRepositories settings) {
    return new CandidateBuffer(session, config, client, tracer, repository, analytics, scheduler, logger, settings);
  }
}
