/*
 * Builds LocationViewModel from eighteen constructor dependencies, plus a LocationTelemetry that
 * ConfigInjector sets afterwards. create() captures nineteen providers. get() resolves the
 * eighteen constructor providers through newInstance, then resolves the telemetry provider and
 * injects it into the finished instance. Several field and parameter names do not match the types
 * they hold, so the Provider's type, not its name, tells which dependency a slot carries.
 * newInstance also serves callers that already hold resolved values.
 */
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

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.store.GnssIntegrityStateHolder;
import app.store.NavigationLocationSource;
import app.store.UserSessionState;

/**
 * Builds a new LocationViewModel on every get(). The LocationTelemetry provider is kept apart because
 * that dependency is assigned after construction, not passed to the constructor.
 */
public final class LocationViewModelFactory implements Factory<LocationViewModel> {
  private final Provider<Application> application;

  /**
   * Supplies the AppComponent.
   */
  private final Provider<AppComponent> mapState;

  /**
   * Supplies the WarningActionCreator.
   */
  private final Provider<WarningActionCreator> analytics;

  private final Provider<LocationActionCreator> locationActionCreator;

  private final Provider<AppInitPresenter> appInitPresenter;

  /**
   * Supplies the NavigationLocationSource.
   */
  private final Provider<NavigationLocationSource> appState;

  /**
   * Supplies the UserSessionState.
   */
  private final Provider<UserSessionState> locationProvider;

  /**
   * Supplies the GnssIntegrityStateHolder.
   */
  private final Provider<GnssIntegrityStateHolder> settingsRepository;

  /**
   * Supplies the GnssLocationObservationSource.
   */
  private final Provider<GnssLocationObservationSource> cacheManager;

  /**
   * Supplies the PermissionHandler.
   */
  private final Provider<PermissionHandler> userSession;

  /**
   * Supplies the LocationLogger.
   */
  private final Provider<LocationLogger> mapSettings;

  /**
   * Supplies the DeviceInfo.
   */
  private final Provider<DeviceInfo> updateChecker;

  /**
   * Supplies the GnssStatusMonitor.
   */
  private final Provider<GnssStatusMonitor> notificationChannel;

  /**
   * Same type as messagingBackground; only its position in each argument list tells the two apart.
   */
  private final Provider<FirebaseMessaging> messaging;

  /**
   * Second FirebaseMessaging source, placed right after messaging in every argument list.
   */
  private final Provider<FirebaseMessaging> messagingBackground;

  /**
   * Supplies the LocationEngineManager.
   */
  private final Provider<LocationEngineManager> topicSubscriber;

  /**
   * Supplies the FluxLocationEngine.
   */
  private final Provider<FluxLocationEngine> pushRegistry;

  /**
   * Supplies the LastKnownLocationActionCreator.
   */
  private final Provider<LastKnownLocationActionCreator> deepLinkHandler;

  /**
   * Supplies the LocationTelemetry; it is not among newInstance's parameters, and get() resolves
   * it last.
   */
  private final Provider<LocationTelemetry> sessionConfig;

  /**
   * Arguments keep the same order as the fields and as create(). messaging and messagingBackground
   * share a type, so swapping them still compiles.
   */
  private LocationViewModelFactory(Provider<Application> application,
      Provider<AppComponent> mapState, Provider<WarningActionCreator> analytics,
      Provider<LocationActionCreator> locationActionCreator,
      Provider<AppInitPresenter> appInitPresenter, Provider<NavigationLocationSource> appState,
      Provider<UserSessionState> locationProvider,
      Provider<GnssIntegrityStateHolder> settingsRepository,
      Provider<GnssLocationObservationSource> cacheManager, Provider<PermissionHandler> userSession,
      Provider<LocationLogger> mapSettings, Provider<DeviceInfo> updateChecker,
      Provider<GnssStatusMonitor> notificationChannel, Provider<FirebaseMessaging> messaging,
      Provider<FirebaseMessaging> messagingBackground, Provider<LocationEngineManager> topicSubscriber,
      Provider<FluxLocationEngine> pushRegistry,
      Provider<LastKnownLocationActionCreator> deepLinkHandler,
      Provider<LocationTelemetry> sessionConfig) {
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
    // The two FirebaseMessaging fields are assigned by name here, so they stay paired with the
    // parameters as ordered.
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
  public static LocationViewModelFactory create(Provider<Application> application,
      Provider<AppComponent> mapState, Provider<WarningActionCreator> analytics,
      Provider<LocationActionCreator> locationActionCreator,
      Provider<AppInitPresenter> appInitPresenter, Provider<NavigationLocationSource> appState,
      Provider<UserSessionState> locationProvider,
      Provider<GnssIntegrityStateHolder> settingsRepository,
      Provider<GnssLocationObservationSource> cacheManager, Provider<PermissionHandler> userSession,
      Provider<LocationLogger> mapSettings, Provider<DeviceInfo> updateChecker,
      Provider<GnssStatusMonitor> notificationChannel, Provider<FirebaseMessaging> messaging,
      Provider<FirebaseMessaging> messagingBackground, Provider<LocationEngineManager> topicSubscriber,
      Provider<FluxLocationEngine> pushRegistry,
      Provider<LastKnownLocationActionCreator> deepLinkHandler,
      Provider<LocationTelemetry> sessionConfig) {
    // Passes all nineteen providers through in their parameter order.
    return new LocationViewModelFactory(application, mapState, analytics, locationActionCreator, appInitPresenter, appState, locationProvider, settingsRepository, cacheManager, userSession, mapSettings, updateChecker, notificationChannel, messaging, messagingBackground, topicSubscriber, pushRegistry, deepLinkHandler, sessionConfig);
  }

  /**
   * Argument order must match the LocationViewModel constructor exactly. With two FirebaseMessaging
   * parameters, a transposition goes unnoticed by the compiler. A LocationViewModel built through this
   * method alone has no LocationTelemetry assigned.
   */
  public static LocationViewModel newInstance(Application application, AppComponent mapState,
      WarningActionCreator analytics, LocationActionCreator locationActionCreator,
      AppInitPresenter appInitPresenter, NavigationLocationSource appState,
      UserSessionState locationProvider, GnssIntegrityStateHolder settingsRepository,
      GnssLocationObservationSource cacheManager, PermissionHandler userSession,
      LocationLogger mapSettings, DeviceInfo updateChecker,
      GnssStatusMonitor notificationChannel, FirebaseMessaging messaging,
      FirebaseMessaging messagingBackground, LocationEngineManager topicSubscriber,
      FluxLocationEngine pushRegistry, LastKnownLocationActionCreator deepLinkHandler) {
    // Passes the eighteen values through to the LocationViewModel constructor in parameter order.
    return new LocationViewModel(application, mapState, analytics, locationActionCreator, appInitPresenter, appState, locationProvider, settingsRepository, cacheManager, userSession, mapSettings, updateChecker, notificationChannel, messaging, messagingBackground, topicSubscriber, pushRegistry, deepLinkHandler);
  }

  @Override
  public LocationViewModel get() {
    // Every provider is asked once per call, in constructor order, and the resulting instance is
    // never cached here.
    LocationViewModel instance = newInstance(application.get(), mapState.get(), analytics.get(), locationActionCreator.get(), appInitPresenter.get(), appState.get(), locationProvider.get(), settingsRepository.get(), cacheManager.get(), userSession.get(), mapSettings.get(), updateChecker.get(), notificationChannel.get(), messaging.get(), messagingBackground.get(), topicSubscriber.get(), pushRegistry.get(), deepLinkHandler.get());
    // Runs after construction, so the LocationViewModel constructor cannot read locationTelemetry.
    // Anything needing it must wait until get() returns.
    ConfigInjector.inject(instance, sessionConfig.get());
    // The returned instance already carries its LocationTelemetry, unlike one built by newInstance
    // alone.
    return instance;
  }
}
