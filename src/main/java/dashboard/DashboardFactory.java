package dashboard;

import app.data.repository.NavigationRepositories;

import app.mapper.LatLngEntityMapper;
import app.di.destination.AppScreenNavigator;
import app.store.AppConfigStore;
import app.store.ConnectivityStateStore;
import app.store.LocationStore;

import routing.RoutingPresenter;

import tracking.AnalyticsReporter;
import scheduling.Scheduler;

import i3.e_2;
import i3.i_2;

/**
 * Builds a CandidateBuffer from nine providers. None is resolved until get() runs, so constructing
 * the factory creates no dependencies.
 */
public final class DashboardFactory implements e_2<CandidateBuffer> {
  private final i_2<LocationStore> sessionProvider;

  private final i_2<AppConfigStore> configProvider;

  private final i_2<ConnectivityStateStore> clientProvider;

  private final i_2<LatLngEntityMapper> tracerProvider;

  private final i_2<RoutingPresenter> repositoryProvider;

  private final i_2<AnalyticsReporter> analyticsProvider;

  private final i_2<Scheduler> schedulerProvider;

  private final i_2<AppScreenNavigator> loggerProvider;

  private final i_2<NavigationRepositories> settingsProvider;

  private DashboardFactory(i_2<LocationStore> sessionProvider,
      i_2<AppConfigStore> configProvider, i_2<ConnectivityStateStore> clientProvider,
      i_2<LatLngEntityMapper> tracerProvider, i_2<RoutingPresenter> repositoryProvider,
      i_2<AnalyticsReporter> analyticsProvider, i_2<Scheduler> schedulerProvider,
      i_2<AppScreenNavigator> loggerProvider, i_2<NavigationRepositories> settingsProvider) {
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

  @Override
  public CandidateBuffer get() {
    // Every call resolves all nine providers in field order and creates a new CandidateBuffer. No
    // instance is cached, so repeated calls give separate buffers.
    return newInstance(sessionProvider.get(), configProvider.get(), clientProvider.get(), tracerProvider.get(), repositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get(), loggerProvider.get(), settingsProvider.get());
  }

  public static DashboardFactory create(i_2<LocationStore> sessionProvider,
      i_2<AppConfigStore> configProvider, i_2<ConnectivityStateStore> clientProvider,
      i_2<LatLngEntityMapper> tracerProvider, i_2<RoutingPresenter> repositoryProvider,
      i_2<AnalyticsReporter> analyticsProvider, i_2<Scheduler> schedulerProvider,
      i_2<AppScreenNavigator> loggerProvider, i_2<NavigationRepositories> settingsProvider) {
    return new DashboardFactory(sessionProvider, configProvider, clientProvider, tracerProvider, repositoryProvider, analyticsProvider, schedulerProvider, loggerProvider, settingsProvider);
  }

  /**
   * All nine parameter types differ, so the compiler rejects a call with two arguments swapped.
   * When adding a dependency, update the fields, constructor, create, get and this method
   * together. Keep the order matching the CandidateBuffer constructor.
   */
  public static CandidateBuffer newInstance(LocationStore session, AppConfigStore config,
      ConnectivityStateStore client, LatLngEntityMapper tracer, RoutingPresenter repository,
      AnalyticsReporter analytics, Scheduler scheduler, AppScreenNavigator logger, NavigationRepositories settings) {
    return new CandidateBuffer(session, config, client, tracer, repository, analytics, scheduler, logger, settings);
  }
}
