package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import analytics.AnalyticsVersionTracker;
import analytics.DeviceInfo;
import app.data.repository.ActionDispatcher;
import app.di3.AnalyticsVersionTrackerFactory;
import app.di3.AppProvidersModule;
import app.di3.ContextFactory;
import app.di3.ElapsedRealtimeSourceFactory;
import app.di3.FirebaseAnalyticsFactory;
import app.di3.FirebaseAppFactory;
import app.di3.FirebaseMessagingFactory;
import app.di3.GsonFactory;
import app.di3.MapProviderFactory;
import app.di3.MapSourceFactory;
import app.di3.MapStyleFactory;
import app.di3.MapUrlConfigFactory;
import app.di3.NetworkModule2;
import app.di3.ProvideFirebaseAppFactory;
import app.di3.ProvideMessagingClientFactory;
import app.di3.ProvideMessagingFactory;
import app.di3.ProvidedSourceFactory;
import app.di3.ProviderXFactory;
import app.di3.ScopeProviderFactory;
import app.di3.SharedPreferencesFactory;
import app.di3.SslContextFactory;
import app.di3.StringResolverFactory;
import app.di3.TrustManagerFactoryProvider;
import app.di3.WorkManagerFactory;
import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;
import app.geo.StringResolver;
import app.receivers.ElapsedRealtimeSource;
import app.receivers.MapUrlConfig;
import app.receivers.SessionIds;
import app.reports.AppLogger;
import app.work.WorkerFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import ir.obredex.RaahApp;
import ir.obredex.RaahAppMembersInjector;
import ir.obredex.data.source.device.preference.ContextGsonStoreFactory;
import ir.obredex.data.source.device.preference.MapRepresentationsPreferences;
import worker.ChildWorkerFactory;

/**
 * The implementation of AppComponent, written the way Dagger generates one: the Builder takes the
 * Application, the injector map binds each activity, service, receiver and fragment class to the
 * factory of its subcomponent, and the worker map binds each worker class to its
 * ChildWorkerFactory. App-level singletons are scoped providers (DoubleCheck) over the modules'
 * generated factories; the subcomponents below read them from the package-private fields.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Application application;

  final AppProvidersModule appProvidersModule = new AppProvidersModule();

  final NetworkModule2 networkModule2 = new NetworkModule2();

  dagger.internal.Provider<Application> applicationProvider;
  dagger.internal.Provider<Context> contextProvider;
  dagger.internal.Provider<SharedPreferences> sharedPreferencesProvider;
  dagger.internal.Provider<AppLogger> appLoggerProvider;
  dagger.internal.Provider<ActionDispatcher> actionDispatcherProvider;
  dagger.internal.Provider<DeviceInfo> deviceInfoProvider;
  dagger.internal.Provider<SessionIds> sessionIdsProvider;
  dagger.internal.Provider<DispatcherProvider> dispatcherProvider;
  dagger.internal.Provider<ScopeProvider> scopeProvider;
  dagger.internal.Provider<StringResolver> stringResolverProvider;
  dagger.internal.Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider;
  dagger.internal.Provider<TrustManagerFactory> trustManagerFactoryProvider;
  dagger.internal.Provider<SSLContext> sslContextProvider;
  dagger.internal.Provider<AnalyticsVersionTracker> analyticsVersionTrackerProvider;
  dagger.internal.Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
  dagger.internal.Provider<FirebaseApp> firebaseAppProvider;
  dagger.internal.Provider<FirebaseMessaging> firebaseMessagingProvider;
  dagger.internal.Provider<FirebaseApp> authFirebaseAppProvider;
  dagger.internal.Provider<FirebaseMessaging> authFirebaseMessagingProvider;
  dagger.internal.Provider<Gson> gsonProvider;
  dagger.internal.Provider<MapRepresentationsPreferences> mapRepresentationsPreferencesProvider;
  dagger.internal.Provider<MapUrlConfig> mapUrlConfigProvider;
  dagger.internal.Provider<WorkerFactory> workerFactoryProvider;
  dagger.internal.Provider<Configuration> workConfigurationProvider;

  private DaggerAppComponent(Application application) {
    this.application = application;
    initializeAppProviders();
    initializeWorkProviders();
  }

  /**
   * The app-level bindings of AppProvidersModule. Each singleton is built once, on first use.
   */
  private void initializeAppProviders() {
    this.applicationProvider = InstanceFactory.create(application);
    this.contextProvider = ContextFactory.create(appProvidersModule, applicationProvider);
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appProvidersModule, contextProvider));
    this.appLoggerProvider = DoubleCheck.provider(MapProviderFactory.create(appProvidersModule));
    this.actionDispatcherProvider = DoubleCheck.provider(MapSourceFactory.create(appProvidersModule, appLoggerProvider));
    this.deviceInfoProvider = DoubleCheck.provider(ProviderXFactory.create(appProvidersModule, contextProvider));
    this.sessionIdsProvider = ProvideMessagingFactory.create(appProvidersModule);
    this.dispatcherProvider = DoubleCheck.provider(ProvidedSourceFactory.create(appProvidersModule));
    this.scopeProvider = DoubleCheck.provider(ScopeProviderFactory.create(appProvidersModule, dispatcherProvider));
    this.stringResolverProvider = DoubleCheck.provider(StringResolverFactory.create(appProvidersModule, contextProvider));
    this.elapsedRealtimeSourceProvider = DoubleCheck.provider(ElapsedRealtimeSourceFactory.create(appProvidersModule));
    this.trustManagerFactoryProvider = DoubleCheck.provider(TrustManagerFactoryProvider.create(appProvidersModule, contextProvider));
    this.sslContextProvider = DoubleCheck.provider(SslContextFactory.create(appProvidersModule, trustManagerFactoryProvider, appLoggerProvider));
    this.analyticsVersionTrackerProvider = DoubleCheck.provider(AnalyticsVersionTrackerFactory.create(appProvidersModule, contextProvider));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(appProvidersModule, contextProvider));
    this.firebaseAppProvider = DoubleCheck.provider(FirebaseAppFactory.create(appProvidersModule, contextProvider));
    this.firebaseMessagingProvider = DoubleCheck.provider(FirebaseMessagingFactory.create(appProvidersModule, firebaseAppProvider));
    this.authFirebaseAppProvider = DoubleCheck.provider(ProvideFirebaseAppFactory.create(appProvidersModule, contextProvider));
    this.authFirebaseMessagingProvider = DoubleCheck.provider(ProvideMessagingClientFactory.create(appProvidersModule, authFirebaseAppProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(networkModule2));
    this.mapRepresentationsPreferencesProvider = DoubleCheck.provider(ContextGsonStoreFactory.create(contextProvider, gsonProvider));
    this.mapUrlConfigProvider = DoubleCheck.provider(MapUrlConfigFactory.create(appProvidersModule, mapRepresentationsPreferencesProvider));
  }

  /**
   * WorkManager's configuration carries one WorkerFactory over the worker map.
   */
  private void initializeWorkProviders() {
    this.workerFactoryProvider = DoubleCheck.provider(new dagger.internal.Provider<WorkerFactory>() {
      @Override
      public WorkerFactory get() {
        return new WorkerFactory(mapOfClassOfAndProviderOfChildWorkerFactory());
      }
    });
    this.workConfigurationProvider = DoubleCheck.provider(WorkManagerFactory.create(appProvidersModule, workerFactoryProvider));
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap();
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory() {
    return Collections.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>emptyMap();
  }

  @Override
  public MapUrlConfig mapUrlConfig() {
    return mapUrlConfigProvider.get();
  }

  @Override
  public void inject(RaahApp raahApp) {
    injectRaahApp(raahApp);
  }

  private RaahApp injectRaahApp(RaahApp instance) {
    RaahAppMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    RaahAppMembersInjector.injectWorkConfiguration(instance, workConfigurationProvider.get());
    RaahAppMembersInjector.injectAppLogger(instance, appLoggerProvider.get());
    RaahAppMembersInjector.injectLogSink(instance, MapStyleFactory.provideMapStyle(appProvidersModule));
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
