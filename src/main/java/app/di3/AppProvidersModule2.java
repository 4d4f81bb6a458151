package app.di3;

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

import analytics.AnalyticsEventSender;
import app.analytics.AnalyticsSource;
import app.analytics.AnalyticsSourceImpl;
import analytics.AnalyticsVersionTracker;
import analytics.AndroidAutoAnalyticsTracker;
import analytics.CompositeAnalyticsManager;
import analytics.DeviceInfo;
import analytics.DeviceInfoImpl;
import analytics.FirebaseEventTracker;
import analytics.GnssDiagnosticsReporter;
import analytics.MetrixTracker;
import analytics.NavigationAnalyticsLogger;
import analytics.PerformanceSessionTracker;
import app.androidauto.AndroidAutoNavigationForwarder;
import app.androidauto.ServiceNameProvider;
import app.car.map.Labeled;
import app.car.map.OrientationProvider;
import app.data.repository.ActionDispatcher;
import app.data.repository.AnalyticsLogger;
import app.data.repository.AnalyticsTracker;
import app.data.repository.BuildConfigProvider;
import app.data.repository.MapViewCallbacks;
import app.data.repository.NavigationConfigSource;
import app.data.repository.NavigationEventListener;
import app.data.repository.NavigationListenerRegistry;
import app.data.repository.NavigationRepositories;
import app.data.repository.PerformanceMonitor;
import app.dispatch.DefaultDispatcherProvider;
import app.dispatch.DefaultScopeProvider;
import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;
import app.eventlog2.AppLifecycleProvider;
import app.eventlog2.EventLogger;
import app.eventlog2.EventLoggerConfigs;
import app.geo.AndroidTextResolver;
import app.geo.DefaultDynamicActionHandler;
import app.geo.DynamicActionHandler;
import app.localdata.ShortcutManager2;
import app.geo.StringResolver;
import gnss.integrity2.GnssMonitor;
import app.radio.RadioSourceProvider;
import app.holder.RepositoriesHolder;
import app.intent.IntentHandler;
import app.local.ShortcutsHelper;
import logging.Logger2;
import app.module.FirebaseAppIds;
import app.navigation.config.DefaultNavigationConfig;
import app.network.location.NetworkLocationDataSource;
import performance.PerformanceLogger;
import permission.NotificationPermissionHandler;
import permission.PermissionHandler;
import app.store.SettingsStore;
import app.receivers.AppBuildConfig;
import app.receivers.AppForegroundObserver;
import app.receivers.ElapsedRealtimeSource;
import app.receivers.MapUrlConfig;
import app.receivers.MapUrlConfigImpl;
import app.receivers.SentryErrorReporter;
import app.receivers.SessionIds;
import app.receivers.SystemElapsedRealtimeSource;
import app.reports.AppLogger;
import app.service.ServiceNameSource;
import app.storage2.CellWifiScanner;
import app.storage2.BaladLocationEngineProvider;
import app.storage2.LocationEngineProvider;
import app.store.BraneNorStateHolder;
import app.work.WorkerFactory;
import offline.download.LandscapeChecker;

/**
 * The part of the app graph's provider and bind methods whose types are not all in the build yet
 * (moved out of AppProvidersModule, which keeps the rest). The bind methods return their argument
 * unchanged under an interface type, so one object can back several bindings.
 */
public class AppProvidersModule2 {

  AnalyticsSource bindSource(AnalyticsSourceImpl source) {
    return source;
  }


  ServiceNameSource bindTracker(ServiceNameProvider provider) {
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
