package app.alerts;

import app.config.presenter.AppInitPresenter;

import app.receivers.GnssStatusMonitor;

import analytics.DeviceInfo;

import app.location.FluxLocationEngine;
import app.location.LocationEngineManager;

import gnss.LastKnownLocationActionCreator;
import gnss.LocationActionCreator;

import log.location.LocationLogger;

import app.actions.WarningActionCreator;

import gnss.integrity.GnssLocationObservationSource;

import permission.PermissionHandler;

import app.res.AppComponent;

import app.radio.LocationTelemetry;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;

import i3.e_2;
import i3.i_2;

import app.store.BraneNorStateHolder;
import app.store.NavigationLocationSource;
import app.store.UserSessionState;

/**
 * Builds a new MainViewModel on every get(). The LocationTelemetry provider is kept apart because
 * that dependency is assigned after construction, not passed to the constructor.
 */
public final class AppComponentFactory implements e_2<MainViewModel> {
  private final i_2<Application> application;

  private final i_2<AppComponent> mapState;

  private final i_2<WarningActionCreator> analytics;

  private final i_2<LocationActionCreator> locationActionCreator;

  private final i_2<AppInitPresenter> appInitPresenter;

  private final i_2<NavigationLocationSource> appState;

  private final i_2<UserSessionState> locationProvider;

  private final i_2<BraneNorStateHolder> settingsRepository;

  private final i_2<GnssLocationObservationSource> cacheManager;

  private final i_2<PermissionHandler> userSession;

  private final i_2<LocationLogger> mapSettings;

  private final i_2<DeviceInfo> updateChecker;

  private final i_2<GnssStatusMonitor> notificationChannel;

  private final i_2<FirebaseMessaging> messaging;

  private final i_2<FirebaseMessaging> messagingBackground;

  private final i_2<LocationEngineManager> topicSubscriber;

  private final i_2<FluxLocationEngine> pushRegistry;

  private final i_2<LastKnownLocationActionCreator> deepLinkHandler;

  private final i_2<LocationTelemetry> sessionConfig;

  /**
   * Arguments keep the same order as the fields and as create(). messaging and messagingBackground
   * share a type, so swapping them still compiles.
   */
  private AppComponentFactory(i_2<Application> application,
      i_2<AppComponent> mapState, i_2<WarningActionCreator> analytics,
      i_2<LocationActionCreator> locationActionCreator,
      i_2<AppInitPresenter> appInitPresenter, i_2<NavigationLocationSource> appState,
      i_2<UserSessionState> locationProvider,
      i_2<BraneNorStateHolder> settingsRepository,
      i_2<GnssLocationObservationSource> cacheManager, i_2<PermissionHandler> userSession,
      i_2<LocationLogger> mapSettings, i_2<DeviceInfo> updateChecker,
      i_2<GnssStatusMonitor> notificationChannel, i_2<FirebaseMessaging> messaging,
      i_2<FirebaseMessaging> messagingBackground, i_2<LocationEngineManager> topicSubscriber,
      i_2<FluxLocationEngine> pushRegistry,
      i_2<LastKnownLocationActionCreator> deepLinkHandler,
      i_2<LocationTelemetry> sessionConfig) {
    this.application = application;
    this.mapState = mapState;
    this.analytics = analytics;
    this.locationActionCreator = locationActionCreator;
    this.appInitPresenter = appInitPresenter;
    this.appState = appState;
    this.locationProvider = locationProvider;
    this.settingsRepository = settingsRepository;
    this.cacheManager = cacheManager;
    this.userSession = userSession;
    this.mapSettings = mapSettings;
    this.updateChecker = updateChecker;
    this.notificationChannel = notificationChannel;
    this.messaging = messaging;
    this.messagingBackground = messagingBackground;
    this.topicSubscriber = topicSubscriber;
    this.pushRegistry = pushRegistry;
    this.deepLinkHandler = deepLinkHandler;
    this.sessionConfig = sessionConfig;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static AppComponentFactory create(i_2<Application> application,
      i_2<AppComponent> mapState, i_2<WarningActionCreator> analytics,
      i_2<LocationActionCreator> locationActionCreator,
      i_2<AppInitPresenter> appInitPresenter, i_2<NavigationLocationSource> appState,
      i_2<UserSessionState> locationProvider,
      i_2<BraneNorStateHolder> settingsRepository,
      i_2<GnssLocationObservationSource> cacheManager, i_2<PermissionHandler> userSession,
      i_2<LocationLogger> mapSettings, i_2<DeviceInfo> updateChecker,
      i_2<GnssStatusMonitor> notificationChannel, i_2<FirebaseMessaging> messaging,
      i_2<FirebaseMessaging> messagingBackground, i_2<LocationEngineManager> topicSubscriber,
      i_2<FluxLocationEngine> pushRegistry,
      i_2<LastKnownLocationActionCreator> deepLinkHandler,
      i_2<LocationTelemetry> sessionConfig) {
    return new AppComponentFactory(application, mapState, analytics, locationActionCreator, appInitPresenter, appState, locationProvider, settingsRepository, cacheManager, userSession, mapSettings, updateChecker, notificationChannel, messaging, messagingBackground, topicSubscriber, pushRegistry, deepLinkHandler, sessionConfig);
  }

  /**
   * Argument order must match the MainViewModel constructor exactly. With two FirebaseMessaging
   * parameters, a transposition goes unnoticed by the compiler. A MainViewModel built through this
   * method alone has no LocationTelemetry assigned.
   */
  public static MainViewModel newInstance(Application application, AppComponent mapState,
      WarningActionCreator analytics, LocationActionCreator locationActionCreator,
      AppInitPresenter appInitPresenter, NavigationLocationSource appState,
      UserSessionState locationProvider, BraneNorStateHolder settingsRepository,
      GnssLocationObservationSource cacheManager, PermissionHandler userSession,
      LocationLogger mapSettings, DeviceInfo updateChecker,
      GnssStatusMonitor notificationChannel, FirebaseMessaging messaging,
      FirebaseMessaging messagingBackground, LocationEngineManager topicSubscriber,
      FluxLocationEngine pushRegistry, LastKnownLocationActionCreator deepLinkHandler) {
    return new MainViewModel(application, mapState, analytics, locationActionCreator, appInitPresenter, appState, locationProvider, settingsRepository, cacheManager, userSession, mapSettings, updateChecker, notificationChannel, messaging, messagingBackground, topicSubscriber, pushRegistry, deepLinkHandler);
  }

  @Override
  public MainViewModel get() {
    // Every provider is asked once per call, in constructor order, and the resulting instance is
    // never cached here.
    MainViewModel instance = newInstance(application.get(), mapState.get(), analytics.get(), locationActionCreator.get(), appInitPresenter.get(), appState.get(), locationProvider.get(), settingsRepository.get(), cacheManager.get(), userSession.get(), mapSettings.get(), updateChecker.get(), notificationChannel.get(), messaging.get(), messagingBackground.get(), topicSubscriber.get(), pushRegistry.get(), deepLinkHandler.get());
    // Runs after construction, so the MainViewModel constructor cannot read locationTelemetry.
    // Anything needing it must wait until get() returns.
    ConfigInjector.inject(instance, sessionConfig.get());
    return instance;
  }
}
