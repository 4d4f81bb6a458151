/*
 * Gathers the app-wide providers a dependency-injection graph calls to build shared services. Many
 * one-argument methods return their argument unchanged to expose an implementation under an
 * interface type, while the rest construct objects or fetch singletons. The Application serves as
 * the Context that many constructors take, and DeviceInfo, MapUrlConfig, SessionIds and
 * AppLifecycleProvider feed the two EventLogger-based loggers. Two separately named FirebaseApp
 * instances are set up, each with its own FirebaseMessaging provider, and
 * provideTrustManagerFactory feeds provideSslContext.
 */
package app.di3;

import app.androidauto.AndroidAutoNavigationForwarder;
import app.androidauto.ServiceNameProvider;
import app.car.map.Labeled;
import app.geo.DefaultDynamicActionHandler;
import app.geo.DynamicActionHandler;
import app.intent.IntentHandler;
import app.local.ShortcutsHelper;
import app.localdata.ShortcutManager2;
import permission.NotificationPermissionHandler;
import permission.PermissionHandler;
import app.data.repository.AnalyticsTracker;
import analytics.FirebaseEventTracker;
import app.receivers.AppBuildConfig;
import app.navigation.config.DefaultNavigationConfig;
import app.data.repository.BuildConfigProvider;
import app.data.repository.NavigationConfigSource;
import app.data.repository.MapViewCallbacks;
import app.data.repository.AnalyticsLogger;
import app.data.repository.NavigationEventListener;
import analytics.MetrixTracker;
import analytics.AnalyticsEventSender;
import analytics.NavigationAnalyticsLogger;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import ir.obredex.data.source.device.preference.MapRepresentationsPreferences;
import ir.obredex.location.network.BaladGeolocateDataSource;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import analytics.AnalyticsVersionTracker;
import analytics.AndroidAutoAnalyticsTracker;
import analytics.DeviceInfo;
import analytics.DeviceInfoImpl;
import analytics.PerformanceSessionTracker;
import app.car.map.OrientationProvider;
import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationListenerRegistry;
import analytics.CompositeAnalyticsManager;
import app.data.repository.NavigationRepositories;
import app.obrinix.RouteProgressTracker;
import app.data.repository.PerformanceMonitor;
import app.reporting.CrashReporter;
import app.dispatch.DefaultDispatcherProvider;
import app.dispatch.DefaultScopeProvider;
import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;
import app.eventlog2.AppLifecycleProvider;
import app.eventlog2.EventLogger;
import app.eventlog2.EventLoggerConfigs;
import app.geo.AndroidTextResolver;
import app.geo.StringResolver;
import app.radio.RadioSourceProvider;
import app.holder.RepositoriesHolder;
import logging.Logger2;
import app.module.FirebaseAppIds;
import app.network.location.NetworkLocationDataSource;
import performance.PerformanceLogger;
import app.receivers.AppForegroundObserver;
import app.receivers.ElapsedRealtimeSource;
import app.receivers.MapUrlConfig;
import app.receivers.MapUrlConfigImpl;
import app.receivers.SentryErrorReporter;
import app.receivers.SessionIds;
import app.receivers.SignalStrengthListener;
import app.localdata.IntValueSupplier;
import app.radio.LocationDiagnosticSink;
import analytics.GnssDiagnosticsReporter;
import gnss.integrity2.GnssMonitor;
import app.receivers.SystemElapsedRealtimeSource;
import app.reports.AppLogger;
import app.storage2.CellWifiScanner;
import app.storage2.BaladLocationEngineProvider;
import app.storage2.LocationEngineProvider;
import app.store.GnssIntegrityStateHolder;
import app.work.WorkerFactory;
import offline.download.LandscapeChecker;

/**
 * Has no fields, so its methods depend only on their parameters and on singletons such as
 * CrashReporter, SessionIds and AppLogger.
 */
public class AppProvidersModule {

  /**
   * Returns the same tracker it receives after handing it to the CrashReporter singleton, so the
   * injected PerformanceMonitor and the one CrashReporter holds are the same object.
   */
  PerformanceMonitor bindUserStore(PerformanceSessionTracker tracker) {
    // The app's performance monitor is the one the navigation screens trace to as well.
    CrashReporter.getInstance().setPerformanceMonitor(tracker);
    return tracker;
  }

  /**
   * Like the other bind methods here, this returns its argument unchanged, so the interface-typed
   * result is the very NetworkLocationDataSource instance the graph built.
   */
  RadioSourceProvider bindCacheStore(NetworkLocationDataSource source) {
    return source;
  }

  IntValueSupplier bindDeviceInfo(SignalStrengthListener listener) {
    return listener;
  }

  /**
   * GnssDiagnosticsReporter is exposed both as LocationDiagnosticSink here and as GnssMonitor
   * below, and the two get the same object only when the graph hands out a single
   * GnssDiagnosticsReporter.
   */
  LocationDiagnosticSink bindSettingsStore(GnssDiagnosticsReporter reporter) {
    return reporter;
  }

  GnssMonitor bindStore(GnssDiagnosticsReporter reporter) {
    return reporter;
  }

  NavigationListenerRegistry bindFavoriteStore(AndroidAutoAnalyticsTracker tracker) {
    return tracker;
  }

  /**
   * This observer is the AppLifecycleProvider that both EventLogger instances built below receive.
   */
  AppLifecycleProvider bindEventsConfig(AppForegroundObserver observer) {
    return observer;
  }

  /**
   * A WorkManager initialized with this Configuration creates its workers through workerFactory
   * instead of its default reflective factory.
   */
  Configuration provideWorkConfiguration(WorkerFactory workerFactory) {
    return new Configuration.Builder().setWorkerFactory(workerFactory).build();
  }

  /**
   * Fetches messaging from whichever FirebaseApp is passed in, and with two FirebaseApp providers
   * in this module that argument decides which project the instance serves.
   */
  FirebaseMessaging provideFirebaseMessaging(FirebaseApp firebaseApp) {
    return firebaseApp.get(FirebaseMessaging.class);
  }

  /**
   * Registers a FirebaseApp named FIREBASE_APP whose application id FirebaseAppIds picks from the
   * running package name. FirebaseApp.initializeApp throws if that name is already registered, so
   * this may run only once per process.
   */
  FirebaseApp provideFirebaseApp(Context context) {
    return FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
            .setProjectId("YOUR_FIREBASE_PROJECT_ID")
            .setApplicationId(FirebaseAppIds.getFirebaseAppId(context.getPackageName()))
            .setApiKey("YOUR_FIREBASE_API_KEY")
            .setStorageBucket("YOUR_FIREBASE_STORAGE_BUCKET")
            .build(), "FIREBASE_APP");
  }

  /**
   * Takes no FirebaseApp, so neither named app set up in this module is handed to it.
   */
  FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    return FirebaseAnalytics.getInstance(context);
  }

  /**
   * The Application itself is the Context, so anything built from it holds a process-lived context
   * rather than an Activity.
   */
  Context provideContext(Application application) {
    return application;
  }

  MapUrlConfig provideMapUrlConfig(MapRepresentationsPreferences mapRepresentationsPreferences) {
    return new MapUrlConfigImpl(mapRepresentationsPreferences);
  }

  /**
   * The ScopeProvider draws its dispatchers from the DispatcherProvider, which this module's
   * provideAnalyticsConfig builds with no arguments.
   */
  ScopeProvider provideAnalyticsTracker(DispatcherProvider dispatcherProvider) {
    return new DefaultScopeProvider(dispatcherProvider);
  }

  DispatcherProvider provideAnalyticsConfig() {
    return new DefaultDispatcherProvider();
  }

  StringResolver provideLocalStore(Context context) {
    return new AndroidTextResolver(context);
  }

  ElapsedRealtimeSource provideCrashReporter() {
    return new SystemElapsedRealtimeSource();
  }

  SessionIds provideDefaultConfig() {
    return SessionIds.INSTANCE;
  }

  AppLogger provideHttpFactory() {
    return AppLogger.getInstance();
  }

  LocationEngineProvider provideGeolocator(BaladGeolocateDataSource geolocateDataSource,
                                           CellWifiScanner cellWifiScanner,
                                           GnssIntegrityStateHolder gnssIntegrityStateHolder,
                                           DispatcherProvider dispatcherProvider) {
    // The jamming check is passed as a lambda, so gnssIntegrityStateHolder.getState() is read each
    // time the engine invokes it rather than once here, and a state change after construction is
    // still seen. The engine's work is given the io dispatcher.
    return new BaladLocationEngineProvider(geolocateDataSource, cellWifiScanner, () -> gnssIntegrityStateHolder.getState().isJammingDetected(), dispatcherProvider.io());
  }

  NavigationRepositories bindMapStore(CompositeAnalyticsManager manager) {
    return manager;
  }

  /**
   * RepositoriesHolder and RouteProgressTracker both wrap the NavigationRepositories that
   * bindMapStore maps to CompositeAnalyticsManager.
   */
  RepositoriesHolder provideRepositoriesHolder(NavigationRepositories navigationRepositories) {
    return new RepositoriesHolder(navigationRepositories);
  }

  RouteProgressTracker provideRouter(NavigationRepositories navigationRepositories) {
    return new RouteProgressTracker(navigationRepositories);
  }

  OrientationProvider provideImageLoader(Context context) {
    return new LandscapeChecker(context);
  }

  EventLogger provideEventsDispatcher(Context context,
                                      DeviceInfo deviceInfo,
                                      AppLifecycleProvider appLifecycleProvider,
                                      MapUrlConfig mapUrlConfig,
                                      SessionIds sessionIds) {
    // The session id is read once and passed in as a String, so this logger keeps the id that was
    // current at construction even if SessionIds later hands out another.
    String sessionId = sessionIds.getSessionId();
    // The collector URL and public unique id come from the injected services, and the name
    // events-db keeps this logger apart from the performance-db one below.
    EventLoggerConfigs configs = new EventLoggerConfigs(
            mapUrlConfig.getCollectorUrl(),
            deviceInfo.getPublicUniqueId(),
            "events-db",
            false,
            10000L,
            40,
            400,
            900000L,
            60000L,
            300000L,
            false,
            false,
            false);
    // Logger2::logError is handed in as a callback, and start below takes a second callback that
    // writes each message it gets at debug level.
    EventLogger eventLogger = new EventLogger(context, configs, sessionId, Logger2::logError, appLifecycleProvider);
    // Started here, nothing else did: its flushes met an unset WorkManager and no LogWorker ran.
    eventLogger.start(message -> Logger2.debug(message.getMessage()));
    return eventLogger;
  }

  PerformanceLogger providePerformanceDispatcher(Context context,
                                                 DeviceInfo deviceInfo,
                                                 AppLifecycleProvider appLifecycleProvider,
                                                 MapUrlConfig mapUrlConfig,
                                                 SessionIds sessionIds) {
    String sessionId = sessionIds.getSessionId();
    // Same shape as the events config except for the name performance-db and three values: 100
    // instead of 40, 240000L instead of 60000L, and 600000L instead of 300000L.
    EventLoggerConfigs configs = new EventLoggerConfigs(
            mapUrlConfig.getCollectorUrl(),
            deviceInfo.getPublicUniqueId(),
            "performance-db",
            false,
            10000L,
            100,
            400,
            900000L,
            240000L,
            600000L,
            false,
            false,
            false);
    EventLogger eventDispatcher = new EventLogger(context, configs, sessionId, Logger2::logError, appLifecycleProvider);
    // start is not called on this EventLogger in this method, and the PerformanceLogger that wraps
    // it is what gets returned.
    PerformanceLogger performanceLogger = new PerformanceLogger(eventDispatcher);
    // Its own start, which nothing called either.
    performanceLogger.registerNoOpListener();
    return performanceLogger;
  }

  TrustManagerFactory provideTrustManagerFactory(Context context) {
    return TlsUtils.createTrustManagerFactory(context);
  }

  /**
   * Builds the SSLContext from the trust manager factory that provideTrustManagerFactory returns,
   * passing along the AppLogger from provideHttpFactory.
   */
  SSLContext provideSslContext(TrustManagerFactory trustManagerFactory, AppLogger logger) {
    return TlsUtils.createSslContext(trustManagerFactory, logger);
  }

  AppLogger.LogSink provideHttpFactoryBuilder() {
    return new SentryErrorReporter();
  }

  AnalyticsVersionTracker provideSearchStore(Context context) {
    return new AnalyticsVersionTracker(context);
  }

  ActionDispatcher provideMainDispatcher(AppLogger logger) {
    // The Handler is bound to the main looper, so anything posted through it runs on the UI
    // thread.
    return ActionDispatcher.getInstance(logger, new Handler(Looper.getMainLooper()));
  }

  SharedPreferences provideSharedPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  DeviceInfo provideSettingsStore(Context context) {
    return new DeviceInfoImpl(context);
  }

  /**
   * Registers a second FirebaseApp under AUTHENTICATED_FIREBASE_APP. The distinct name lets it
   * coexist with FIREBASE_APP, and unlike that one it sets no storage bucket.
   */
  FirebaseApp provideAuthFirebaseApp(Context context) {
    return FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
            .setProjectId("YOUR_AUTH_FIREBASE_PROJECT_ID")
            .setApplicationId("YOUR_AUTH_FIREBASE_APP_ID")
            .setApiKey("YOUR_AUTH_FIREBASE_API_KEY")
            .build(), "AUTHENTICATED_FIREBASE_APP");
  }

  FirebaseMessaging provideAuthFirebaseMessaging(FirebaseApp firebaseApp) {
    return firebaseApp.get(FirebaseMessaging.class);
  }

  NavigationEventListener bindDataSource(NavigationAnalyticsLogger logger) {
    return logger;
  }

  /**
   * A single AnalyticsEventSender serves as both AnalyticsLogger and MapViewCallbacks.
   */
  AnalyticsLogger bindPrefs(AnalyticsEventSender sender) {
    return sender;
  }

  MapViewCallbacks bindPreferences(AnalyticsEventSender sender) {
    return sender;
  }

  NavigationConfigSource provideLocationRepository() {
    return DefaultNavigationConfig.INSTANCE;
  }

  BuildConfigProvider provideDeepLinkHandler(Context context) {
    return new AppBuildConfig(context);
  }

  MetrixTracker provideDataSource(Context context, DeviceInfo deviceInfo) {
    return new MetrixTracker(context, deviceInfo);
  }

  AnalyticsTracker bindHistoryStore(FirebaseEventTracker tracker) {
    return tracker;
  }

  Labeled bindTracker(ServiceNameProvider provider) {
    return provider;
  }

  IntentHandler bindLogger(AndroidAutoNavigationForwarder forwarder) {
    return forwarder;
  }

  DynamicActionHandler bindErrorReporter(DefaultDynamicActionHandler handler) {
    return handler;
  }

  ShortcutManager2 provideLocationSource(Context context) {
    return new ShortcutsHelper(context);
  }

  PermissionHandler provideAnalyticsHelper() {
    return new NotificationPermissionHandler();
  }
}
