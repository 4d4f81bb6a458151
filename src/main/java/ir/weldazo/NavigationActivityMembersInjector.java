/*
 * Static assignment helpers that fill a NavigationActivity's dependency fields one at a time, each
 * taking the target activity and the value to store. The class keeps no state of its own, and no
 * call reads any field, so the calls can run in any order and none depends on another. A
 * dependency left uninjected stays whatever the field held before, so the activity must not assume
 * a field is set unless its method was called.
 */
package ir.weldazo;

import analytics.AppBuildConfig;

import app.capture.NavSensorCapture;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationHistoryRepository;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;

import app.di.factory.NavigationRouteActor;
import app.di.factory.NavigationScreenActor;
import app.di.factory.NavigationStateActor;
import app.navigation2.NavigationStateActionCreator;

import app.ixretra.PerformanceMetricsReporter;

import app.receivers.GnssStatusMonitor;
import app.receivers.MapUrlConfig;
import app.receivers.NetworkReceiverRegistrar;

import app.store.GnssIntegrityStore;
import app.store.ConfigState;
import app.store.NavigationLocationSource;
import app.store.OfflineRouteProvider;
import app.store.RoutingDataSource;
import app.store.ScreenStateProvider;
import app.store.SettingsStore;

import app.warning.WarningMessageQueue;

import app.reports.AppLogger;

import androidx.lifecycle.ViewModelProvider;

import collector.FeedbackController;

import dagger.android.DispatchingAndroidInjector;

import feedback.NavigationFeedback;

import history.RoutingCache;

import monitoring.NavigationMonitor;

import navstore.AppNavigationStore;

import okhttp3.OkHttpClient;

import snapping.LocationSnapper;

import tracking.LocationTracker;

/**
 * Each method writes one NavigationActivity field directly, so those fields must be at least
 * package-private in ir.weldazo. Values are stored as given, null included, and a later call
 * overwrites an earlier one. Method and parameter names often differ from the field they fill, so
 * go by the assignment.
 */
public final class NavigationActivityMembersInjector {
  /**
   * The RoutingRepository goes to routingRepository, whatever the parameter is called.
   */
  public static void injectFragmentHelper(NavigationActivity instance,
      RoutingRepository fragmentHelper) {
    instance.routingRepository = fragmentHelper;
  }

  /**
   * MapUrlConfig lands in urlConfig here, while MainActivity keeps the same type in mapUrlConfig.
   */
  public static void injectSearchHelper(NavigationActivity instance, MapUrlConfig searchHelper) {
    instance.urlConfig = searchHelper;
  }

  public static void injectPrefsHelper(NavigationActivity instance, SettingsStore prefsHelper) {
    instance.settingsStore = prefsHelper;
  }

  /**
   * Fills warningMessageQueue with a WarningMessageQueue.
   */
  public static void injectCacheManager(NavigationActivity instance,
      WarningMessageQueue cacheManager) {
    instance.warningMessageQueue = cacheManager;
  }

  /**
   * The ScreenStateProvider is stored in the field named appStore, so code reading appStore in
   * NavigationActivity gets this type.
   */
  public static void injectAuthService(NavigationActivity instance,
      ScreenStateProvider authService) {
    instance.appStore = authService;
  }

  /**
   * The dispatching injector is stored in androidInjector, the same field name MainActivity uses.
   */
  public static void injectFragmentInjector(NavigationActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.androidInjector = fragmentInjector;
  }

  /**
   * A ConfigState is stored as appConfigStore.
   */
  public static void injectNavigator(NavigationActivity instance, ConfigState navigator) {
    instance.appConfigStore = navigator;
  }

  /**
   * The AppLogger goes to logger; MainActivity holds the same type as reportLogger.
   */
  public static void injectConnectivity(NavigationActivity instance, AppLogger connectivity) {
    instance.logger = connectivity;
  }

  /**
   * The NetworkReceiverRegistrar is kept in receiverRegistrar, unlike MainActivity's
   * networkReceiverRegistrar.
   */
  public static void injectSessionManager(NavigationActivity instance, NetworkReceiverRegistrar sessionManager) {
    instance.receiverRegistrar = sessionManager;
  }

  /**
   * Fills viewModelFactory with the ViewModelProvider.Factory, matching the field MainActivity
   * fills from its own injectViewModelProvider.
   */
  public static void injectViewModelProvider(NavigationActivity instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }

  /**
   * A GnssStatusMonitor is kept in gnssStatusMonitor.
   */
  public static void injectLocalStore(NavigationActivity instance, GnssStatusMonitor localStore) {
    instance.gnssStatusMonitor = localStore;
  }

  /**
   * The NavigationLocationSource is stored as locationStore.
   */
  public static void injectProfileLoader(NavigationActivity instance, NavigationLocationSource profileLoader) {
    instance.locationStore = profileLoader;
  }

  /**
   * NavigationRepositories ends up in analyticsManager, the field to read for this type.
   */
  public static void injectDeviceInfo(NavigationActivity instance,
      NavigationRepositories deviceInfo) {
    instance.analyticsManager = deviceInfo;
  }

  /**
   * Stores the NavigationStateActor in navigationStateActor.
   */
  public static void injectConfigLoader(NavigationActivity instance,
      NavigationStateActor configLoader) {
    instance.navigationStateActor = configLoader;
  }

  /**
   * The NavigationStateActionCreator goes to navigationLifecycleActor, a different type from the
   * actors filled by the neighbouring methods.
   */
  public static void injectNavigationLifecycleActor(NavigationActivity instance,
      NavigationStateActionCreator navigationLifecycleActor) {
    instance.navigationLifecycleActor = navigationLifecycleActor;
  }

  /**
   * NavigationHistoryRepository goes to navigationHistoryRepository.
   */
  public static void injectSchedulerHelper(NavigationActivity instance,
      NavigationHistoryRepository schedulerHelper) {
    instance.navigationHistoryRepository = schedulerHelper;
  }

  /**
   * The NavigationRouteActor lands in navigationHistoryActor, while MainActivity stores the same
   * type as navigationRouter.
   */
  public static void injectDownloader(NavigationActivity instance, NavigationRouteActor downloader) {
    instance.navigationHistoryActor = downloader;
  }

  /**
   * A RoutingDataSource is stored as routeOriginProvider.
   */
  public static void injectAppState(NavigationActivity instance, RoutingDataSource appState) {
    instance.routeOriginProvider = appState;
  }

  /**
   * The NavigationScreenActor is stored in screenStateActor.
   */
  public static void injectRemoteConfig(NavigationActivity instance,
      NavigationScreenActor remoteConfig) {
    instance.screenStateActor = remoteConfig;
  }

  /**
   * An OfflineRouteProvider is stored in routingDataConverter.
   */
  public static void injectWebSocket(NavigationActivity instance, OfflineRouteProvider webSocket) {
    instance.routingDataConverter = webSocket;
  }

  /**
   * Stores the OkHttpClient in okHttpClient.
   */
  public static void injectHttpClient(NavigationActivity instance, OkHttpClient httpClient) {
    instance.okHttpClient = httpClient;
  }

  /**
   * The PerformanceMetricsReporter goes to performanceMetricsReporter, the same field name as in
   * MainActivity.
   */
  public static void injectFeatureFlags(NavigationActivity instance,
      PerformanceMetricsReporter featureFlags) {
    instance.performanceMetricsReporter = featureFlags;
  }

  /**
   * The ActionDispatcher is stored in dispatcher.
   */
  public static void injectDispatcher(NavigationActivity instance, ActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * From here to the end, each field is named after the type it holds.
   */
  public static void injectFeedbackController(NavigationActivity instance, FeedbackController feedbackController) {
    instance.feedbackController = feedbackController;
  }

  /**
   * Stores the AppBuildConfig in appBuildConfig.
   */
  public static void injectAppBuildConfig(NavigationActivity instance, AppBuildConfig appBuildConfig) {
    instance.appBuildConfig = appBuildConfig;
  }

  /**
   * Stores the NavigationMonitor in navigationMonitor.
   */
  public static void injectNavigationMonitor(NavigationActivity instance, NavigationMonitor navigationMonitor) {
    instance.navigationMonitor = navigationMonitor;
  }

  /**
   * Stores the GnssIntegrityStore in gnssIntegrityStore, a separate field from gnssStatusMonitor
   * above.
   */
  public static void injectGnssIntegrityStore(NavigationActivity instance, GnssIntegrityStore gnssIntegrityStore) {
    instance.gnssIntegrityStore = gnssIntegrityStore;
  }

  /**
   * Stores the NavigationFeedback in navigationFeedback.
   */
  public static void injectNavigationFeedback(NavigationActivity instance, NavigationFeedback navigationFeedback) {
    instance.navigationFeedback = navigationFeedback;
  }

  /**
   * Stores the LocationTracker in locationTracker.
   */
  public static void injectLocationTracker(NavigationActivity instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  /**
   * Stores the NavSensorCapture in navSensorCapture.
   */
  public static void injectNavSensorCapture(NavigationActivity instance, NavSensorCapture navSensorCapture) {
    instance.navSensorCapture = navSensorCapture;
  }

  /**
   * Stores the AppNavigationStore in appNavigationStore, a separate field from appStore, which
   * holds the ScreenStateProvider.
   */
  public static void injectAppNavigationStore(NavigationActivity instance, AppNavigationStore appNavigationStore) {
    instance.appNavigationStore = appNavigationStore;
  }

  /**
   * Stores the RoutingCache in routingCache.
   */
  public static void injectRoutingCache(NavigationActivity instance, RoutingCache routingCache) {
    instance.routingCache = routingCache;
  }

  /**
   * Stores the LocationSnapper in locationSnapper.
   */
  public static void injectLocationSnapper(NavigationActivity instance, LocationSnapper locationSnapper) {
    instance.locationSnapper = locationSnapper;
  }
}
