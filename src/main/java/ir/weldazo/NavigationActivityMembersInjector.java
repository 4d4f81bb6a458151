package ir.weldazo;

import app.capture.SessionReporter;

import app.data.repository.NavigationHistoryRepository;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;

import app.di.factory.NavigationRouteActor;
import app.di.factory.NavigationScreenActor;
import app.navigation.route.NavigationStateActor;

import app.navigation2.NavigationStateActionCreator;

import app.lanrato.LanraToActor;

import app.ixretra.PerformanceMetricsReporter;

import app.receivers.GnssStatusMonitor;
import app.receivers.MapUrlConfig;
import app.receivers.NetworkReceiverRegistrar;

import app.res.AppComponent;

import app.store.ConfigState;
import app.store.NavigationLocationSource;
import app.store.OfflineRouteProvider;
import app.store.RoutingDataSource;
import app.store.ScreenStateProvider;
import app.store.SettingsState;

import app.warning.WarningMessageQueue;

import app.reports.AppLogger;

import app.eventlog2.AppLifecycleProvider;

import app.history4.AppStateSource;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import gnss.LocationActionCreator;

import log.location.LocationLogger;

import okhttp3.OkHttpClient;

import app.androidauto.AndroidAutoActor;

/**
 * Each method writes one NavigationActivity field directly, so those fields must be at least
 * package-private in ir.weldazo. Values are stored as given, null included, and a later call
 * overwrites an earlier one. Method and parameter names often differ from the field they fill, so
 * go by the assignment.
 */
public final class NavigationActivityMembersInjector {
  public static void injectFragmentHelper(NavigationActivity instance,
      RoutingRepository fragmentHelper) {
    instance.navigationLogger = fragmentHelper;
  }

  public static void injectSearchHelper(NavigationActivity instance, MapUrlConfig searchHelper) {
    instance.settingsRepository = searchHelper;
  }

  public static void injectPrefsHelper(NavigationActivity instance, SettingsState prefsHelper) {
    instance.userPreferences = prefsHelper;
  }

  public static void injectCacheManager(NavigationActivity instance,
      WarningMessageQueue cacheManager) {
    instance.warningManager = cacheManager;
  }

  public static void injectTokenStore(NavigationActivity instance, AndroidAutoActor tokenStore) {
    instance.voiceController = tokenStore;
  }

  public static void injectAuthService(NavigationActivity instance,
      ScreenStateProvider authService) {
    instance.sessionManager = authService;
  }

  /**
   * The dispatching injector lands in androidInjector, the same field name
   * MainActivityMembersInjector fills.
   */
  public static void injectFragmentInjector(NavigationActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.androidInjector = fragmentInjector;
  }

  public static void injectNavigator(NavigationActivity instance, ConfigState navigator) {
    instance.voiceConfigRepository = navigator;
  }

  public static void injectDatabase(NavigationActivity instance, AppLifecycleProvider database) {
    instance.featureFlags = database;
  }

  /**
   * AppStateSource is stored as routeCalculator.
   */
  public static void injectSyncManager(NavigationActivity instance, AppStateSource syncManager) {
    instance.routeCalculator = syncManager;
  }

  public static void injectConnectivity(NavigationActivity instance, AppLogger connectivity) {
    instance.logger = connectivity;
  }

  /**
   * NetworkReceiverRegistrar goes to startupTasks here, but MainActivity keeps the same type in
   * networkReceiverRegistrar.
   */
  public static void injectSessionManager(NavigationActivity instance, NetworkReceiverRegistrar sessionManager) {
    instance.startupTasks = sessionManager;
  }

  public static void injectViewModelProvider(NavigationActivity instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }

  public static void injectEventBus(NavigationActivity instance, AppComponent eventBus) {
    instance.mainViewModel = eventBus;
  }

  public static void injectLocalStore(NavigationActivity instance, GnssStatusMonitor localStore) {
    instance.lifecycleHooks = localStore;
  }

  /**
   * LocationActionCreator goes to locationLogger, while LocationLogger itself goes to telemetry
   * below. Do not swap the two.
   */
  public static void injectLocationService(NavigationActivity instance,
      LocationActionCreator locationService) {
    instance.locationLogger = locationService;
  }

  public static void injectImageCache(NavigationActivity instance, LocationLogger imageCache) {
    instance.telemetry = imageCache;
  }

  public static void injectProfileLoader(NavigationActivity instance, NavigationLocationSource profileLoader) {
    instance.locationTracker = profileLoader;
  }

  /**
   * NavigationRepositories lands in the analytics field here.
   */
  public static void injectDeviceInfo(NavigationActivity instance,
      NavigationRepositories deviceInfo) {
    instance.analytics = deviceInfo;
  }

  public static void injectBillingClient(NavigationActivity instance,
      SessionReporter billingClient) {
    instance.sessionReporter = billingClient;
  }

  /**
   * NavigationStateActor is stored as sessionStopper, separate from sessionManager, which holds
   * ScreenStateProvider.
   */
  public static void injectConfigLoader(NavigationActivity instance,
      NavigationStateActor configLoader) {
    instance.sessionStopper = configLoader;
  }

  public static void injectSchedulerHelper(NavigationActivity instance,
      NavigationHistoryRepository schedulerHelper) {
    instance.appConfig = schedulerHelper;
  }

  public static void injectPermissions(NavigationActivity instance,
      NavigationStateActionCreator permissions) {
    instance.arrivalHandler = permissions;
  }

  public static void injectAnalyticsTracker(NavigationActivity instance,
      LanraToActor analyticsTracker) {
    instance.dataCleaner = analyticsTracker;
  }

  /**
   * NavigationRouteActor goes to progressView. MainActivity keeps the same type in
   * navigationRouter.
   */
  public static void injectDownloader(NavigationActivity instance, NavigationRouteActor downloader) {
    instance.progressView = downloader;
  }

  public static void injectAppState(NavigationActivity instance, RoutingDataSource appState) {
    instance.routingManager = appState;
  }

  public static void injectRemoteConfig(NavigationActivity instance,
      NavigationScreenActor remoteConfig) {
    instance.sensorMonitor = remoteConfig;
  }

  public static void injectWebSocket(NavigationActivity instance, OfflineRouteProvider webSocket) {
    instance.routeMapper = webSocket;
  }

  public static void injectHttpClient(NavigationActivity instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  /**
   * PerformanceMetricsReporter is stored as routeRenderer. MainActivity keeps the same type in
   * analyticsRepository.
   */
  public static void injectFeatureFlags(NavigationActivity instance,
      PerformanceMetricsReporter featureFlags) {
    instance.routeRenderer = featureFlags;
  }
}
