package ir.weldazo;

import app.actors.AirPollutionActor;

import app.config.presenter.AppInitPresenter;

import app.event.NavigationFragmentStore;

import app.di.factory.NavigationRouteActor;

import app.receivers.MapUrlConfig;
import app.receivers.NetworkReceiverRegistrar;

import analytics.DeviceInfo;

import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

import dagger.android.DispatchingAndroidInjector;

import app.ixretra.PerformanceMetricsReporter;

import app.data.repository.NavigationRepositories;

import app.data.repository.BuildConfigProvider;

import app.camera.CameraActions;

import app.geo.DynamicActionHandler;

import app.location3.AppNavigationActions;

import app.radio.LocationTelemetry;

import app.routing.SavedPlacesViewModel;

import app.mapper.LatLngEntityMapper;

import app.res.AppComponent;

import permission.PermissionHandler;

import app.reports.AppLogger;

/**
 * Each method writes one MainActivity field directly, so those fields must be at least
 * package-private in ir.weldazo. Values are stored as given, null included, and a later call
 * overwrites an earlier one. Method and parameter names often differ from the field they fill, so
 * go by the assignment.
 */
public final class MainActivityMembersInjector {
  public static void injectEventListener(MainActivity instance,
      AirPollutionActor eventListener) {
    instance.cameraStateActor = eventListener;
  }

  public static void injectAndroidInjector(MainActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  /**
   * The BuildConfigProvider goes into settingsProvider.
   */
  public static void injectSessionStore(MainActivity instance, BuildConfigProvider sessionStore) {
    instance.settingsProvider = sessionStore;
  }

  public static void injectAppConfig(MainActivity instance, AppInitPresenter appConfig) {
    instance.appInitPresenter = appConfig;
  }

  public static void injectPreferences(MainActivity instance, AppNavigationActions preferences) {
    instance.settingsManager = preferences;
  }

  public static void injectNetworkManager(MainActivity instance,
      NavigationFragmentStore networkManager) {
    instance.notificationViewModel = networkManager;
  }

  public static void injectRetryPolicy(MainActivity instance, AppLogger retryPolicy) {
    instance.reportLogger = retryPolicy;
  }

  public static void injectRepository(MainActivity instance, NetworkReceiverRegistrar repository) {
    instance.networkReceiverRegistrar = repository;
  }

  public static void injectLogger(MainActivity instance, CameraActions logger) {
    instance.cameraActions = logger;
  }

  /**
   * The DeviceInfo argument is stored in deviceInfo.
   */
  public static void injectTaskRunner(MainActivity instance, DeviceInfo taskRunner) {
    instance.deviceInfo = taskRunner;
  }

  public static void injectClock(MainActivity instance, DynamicActionHandler clock) {
    instance.dynamicActionHandler = clock;
  }

  public static void injectBus(MainActivity instance, AppComponent bus) {
    instance.appStore = bus;
  }

  public static void injectRouter(MainActivity instance, LatLngEntityMapper router) {
    instance.cameraHelper = router;
  }

  public static void injectAnalytics(MainActivity instance, LocationTelemetry analytics) {
    instance.locationTelemetry = analytics;
  }

  /**
   * NavigationRepositories is stored as analyticsLogger here, while NavigationActivity keeps the
   * same type in its analytics field.
   */
  public static void injectDeviceInfo(MainActivity instance, NavigationRepositories deviceInfo) {
    instance.analyticsLogger = deviceInfo;
  }

  public static void injectCallback(MainActivity instance, NavigationRouteActor callback) {
    instance.navigationRouter = callback;
  }

  public static void injectViewModelFactory(MainActivity instance,
      PerformanceMetricsReporter viewModelFactory) {
    instance.performanceMetricsReporter = viewModelFactory;
  }

  /**
   * PermissionHandler goes to permissionHandler, a separate field from deviceInfo above,
   * which holds DeviceInfo.
   */
  public static void injectImageLoader(MainActivity instance, PermissionHandler imageLoader) {
    instance.permissionHandler = imageLoader;
  }

  public static void injectPicasso(MainActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectCrashReporter(MainActivity instance, SavedPlacesViewModel crashReporter) {
    instance.remoteConfigHelper = crashReporter;
  }

  public static void injectUserManager(MainActivity instance, MapUrlConfig userManager) {
    instance.mapUrlConfig = userManager;
  }

  /**
   * viewModelFactory holds the ViewModelProvider.Factory. injectViewModelFactory above fills
   * performanceMetricsReporter with a PerformanceMetricsReporter instead.
   */
  public static void injectViewModelProvider(MainActivity instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }
}
