/*
 * Dagger factory that produces a NavigationViewModel from 34 injected dependencies, each held as
 * an unresolved Provider. get() resolves every provider on each call and passes the results, in
 * one fixed order, to createNavigationView, which calls the view model constructor. Nothing is
 * cached here, so every get() yields a new view model, and any reuse of dependencies comes from
 * how the providers themselves are scoped. The constructor is private, so instances come only from
 * createUiFactory.
 */
package app.navigation.route2;

import android.app.Application;

import app.data.repository.NavigationConfigSource;
import app.data.repository.NavigationRepositories;
import app.data.repository.NavigationRepositories;
import app.di.factory.NavigationProgressActor;
import app.di.factory.NavigationScreenActor;
import app.di.factory.NavigationServiceActor;
import app.di.factory.NavigationStateActor;
import app.eventlog2.AppLifecycleProvider;
import app.geo.GeoSource;
import app.location.LocationEngineManager;
import app.navigation.config.CameraConfig;
import app.navigation.config.NavigationTextConfig;
import app.navigation.route.RouteListener;
import navigation.fasterroute.FasterRouteAlertActionCreator;
import app.lanrato.NavigationReportActor;
import app.evritra.NavigationStoryActions;
import app.receivers.ElapsedRealtimeSource;
import app.res.AppComponent;
import app.route.zoom.ZoomController;
import app.store.ConfigState;
import app.store.DeviceStateProvider;
import app.store.ExploreStateProvider;
import app.store.GnssIntegrityStateHolder;
import app.store.NavigationOffRouteStateProvider;
import app.store.NavigationStateHolder2;
import app.store.NavigationStoryProvider;
import app.store.NavigationViewsStateProvider;
import app.store.PickedLocationStateHolder;
import app.store.RouteProgressState;
import app.store.RoutingDataSource;
import app.store.SettingsState;
import app.warning.WarningMessageQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.navigation.ui.NavigationViewModel;

import okhttp3.OkHttpClient;

public final class NavigationUiFactory implements Factory<NavigationViewModel> {
    /**
     * Providers are stored unresolved and read only by get(), so building the factory creates no
     * dependency.
     */
    private final Provider<Application> application;

    private final Provider<AppComponent> settingsProvider;

    private final Provider<SettingsState> routeSettings;

    private final Provider<DeviceStateProvider> mapSettings;

    private final Provider<NavigationStateHolder2> routeCache;

    private final Provider<NavigationOffRouteStateProvider> speechSettings;

    private final Provider<PickedLocationStateHolder> voiceEngine;

    private final Provider<NavigationReportActor> alertProvider;

    private final Provider<NavigationStoryProvider> routeState;

    private final Provider<NavigationStoryActions> trafficRepo;

    /**
     * progressTracker and tripSession both supply NavigationRepositories, at argument positions 11
     * and 27. The compiler cannot catch the two being swapped, so keep their positions aligned in
     * the constructor, createUiFactory, createNavigationView and get().
     */
    private final Provider<NavigationRepositories> progressTracker;

    private final Provider<NavigationViewsStateProvider> eventBus;

    private final Provider<NavigationStateActor> cameraController;

    private final Provider<NavigationServiceActor> offlineStore;

    private final Provider<NavigationScreenActor> routeFetcher;

    private final Provider<FasterRouteAlertActionCreator> analyticsTracker;

    private final Provider<RouteProgressState> locationPolicy;

    private final Provider<RoutingDataSource> tripLogger;

    private final Provider<NavigationProgressActor> alternativeStore;

    private final Provider<ConfigState> notifier;

    private final Provider<GnssIntegrityStateHolder> tokenStore;

    private final Provider<ElapsedRealtimeSource> roadSnapshot;

    private final Provider<NavigationConfigSource> networkMonitor;

    private final Provider<RouteListener> sensorProvider;

    private final Provider<ExploreStateProvider> mapStyleStore;

    /**
     * Argument position 26 everywhere. The client is passed through as is, and this class
     * configures nothing on it.
     */
    private final Provider<OkHttpClient> okHttpClient;

    /**
     * Second NavigationRepositories provider, at position 27; see progressTracker for the ordering
     * risk.
     */
    private final Provider<NavigationRepositories> tripSession;

    private final Provider<ZoomController> locationFilter;

    private final Provider<CameraConfig> audioSettings;

    private final Provider<NavigationTextConfig> speedLimitSource;

    private final Provider<AppLifecycleProvider> cameraPreset;

    private final Provider<GeoSource> hazardProvider;

    private final Provider<LocationEngineManager> reroutingPolicy;

    private final Provider<WarningMessageQueue> notificationStyle;

    /**
     * Only stores the providers and calls get() on none of them, so no dependency is created until
     * the factory's own get() runs.
     */
    private NavigationUiFactory(Provider<Application> application, Provider<AppComponent> settingsProvider,
        Provider<SettingsState> routeSettings, Provider<DeviceStateProvider> mapSettings,
        Provider<NavigationStateHolder2> routeCache, Provider<NavigationOffRouteStateProvider> speechSettings,
        Provider<PickedLocationStateHolder> voiceEngine, Provider<NavigationReportActor> alertProvider,
        Provider<NavigationStoryProvider> routeState, Provider<NavigationStoryActions> trafficRepo,
        Provider<NavigationRepositories> progressTracker, Provider<NavigationViewsStateProvider> eventBus,
        Provider<NavigationStateActor> cameraController, Provider<NavigationServiceActor> offlineStore,
        Provider<NavigationScreenActor> routeFetcher, Provider<FasterRouteAlertActionCreator> analyticsTracker,
        Provider<RouteProgressState> locationPolicy, Provider<RoutingDataSource> tripLogger,
        Provider<NavigationProgressActor> alternativeStore, Provider<ConfigState> notifier,
        Provider<GnssIntegrityStateHolder> tokenStore, Provider<ElapsedRealtimeSource> roadSnapshot,
        Provider<NavigationConfigSource> networkMonitor, Provider<RouteListener> sensorProvider,
        Provider<ExploreStateProvider> mapStyleStore, Provider<OkHttpClient> okHttpClient,
        Provider<NavigationRepositories> tripSession, Provider<ZoomController> locationFilter,
        Provider<CameraConfig> audioSettings, Provider<NavigationTextConfig> speedLimitSource,
        Provider<AppLifecycleProvider> cameraPreset, Provider<GeoSource> hazardProvider,
        Provider<LocationEngineManager> reroutingPolicy, Provider<WarningMessageQueue> notificationStyle) {
        this.application = application;
        this.settingsProvider = settingsProvider;
        this.routeSettings = routeSettings;
        this.mapSettings = mapSettings;
        this.routeCache = routeCache;
        this.speechSettings = speechSettings;
        this.voiceEngine = voiceEngine;
        this.alertProvider = alertProvider;
        this.routeState = routeState;
        this.trafficRepo = trafficRepo;
        this.progressTracker = progressTracker;
        this.eventBus = eventBus;
        this.cameraController = cameraController;
        this.offlineStore = offlineStore;
        this.routeFetcher = routeFetcher;
        this.analyticsTracker = analyticsTracker;
        this.locationPolicy = locationPolicy;
        this.tripLogger = tripLogger;
        this.alternativeStore = alternativeStore;
        this.notifier = notifier;
        this.tokenStore = tokenStore;
        this.roadSnapshot = roadSnapshot;
        this.networkMonitor = networkMonitor;
        this.sensorProvider = sensorProvider;
        this.mapStyleStore = mapStyleStore;
        this.okHttpClient = okHttpClient;
        this.tripSession = tripSession;
        this.locationFilter = locationFilter;
        this.audioSettings = audioSettings;
        this.speedLimitSource = speedLimitSource;
        this.cameraPreset = cameraPreset;
        this.hazardProvider = hazardProvider;
        this.reroutingPolicy = reroutingPolicy;
        this.notificationStyle = notificationStyle;
    }

    /**
     * Forwards its arguments unchanged and in the same order to the private constructor. Every
     * parameter keeps the position used by the constructor, get() and createNavigationView.
     */
    public static NavigationUiFactory createUiFactory(Provider<Application> application,
        Provider<AppComponent> settingsProvider, Provider<SettingsState> routeSettings,
        Provider<DeviceStateProvider> mapSettings, Provider<NavigationStateHolder2> routeCache,
        Provider<NavigationOffRouteStateProvider> speechSettings, Provider<PickedLocationStateHolder> voiceEngine,
        Provider<NavigationReportActor> alertProvider, Provider<NavigationStoryProvider> routeState,
        Provider<NavigationStoryActions> trafficRepo, Provider<NavigationRepositories> progressTracker,
        Provider<NavigationViewsStateProvider> eventBus, Provider<NavigationStateActor> cameraController,
        Provider<NavigationServiceActor> offlineStore, Provider<NavigationScreenActor> routeFetcher,
        Provider<FasterRouteAlertActionCreator> analyticsTracker, Provider<RouteProgressState> locationPolicy,
        Provider<RoutingDataSource> tripLogger, Provider<NavigationProgressActor> alternativeStore,
        Provider<ConfigState> notifier, Provider<GnssIntegrityStateHolder> tokenStore,
        Provider<ElapsedRealtimeSource> roadSnapshot, Provider<NavigationConfigSource> networkMonitor,
        Provider<RouteListener> sensorProvider, Provider<ExploreStateProvider> mapStyleStore,
        Provider<OkHttpClient> okHttpClient, Provider<NavigationRepositories> tripSession,
        Provider<ZoomController> locationFilter, Provider<CameraConfig> audioSettings,
        Provider<NavigationTextConfig> speedLimitSource, Provider<AppLifecycleProvider> cameraPreset,
        Provider<GeoSource> hazardProvider, Provider<LocationEngineManager> reroutingPolicy,
        Provider<WarningMessageQueue> notificationStyle) {
        return new NavigationUiFactory(application, settingsProvider, routeSettings, mapSettings, routeCache, speechSettings, voiceEngine, alertProvider, routeState, trafficRepo, progressTracker, eventBus, cameraController, offlineStore, routeFetcher, analyticsTracker, locationPolicy, tripLogger, alternativeStore, notifier, tokenStore, roadSnapshot, networkMonitor, sensorProvider, mapStyleStore, okHttpClient, tripSession, locationFilter, audioSettings, speedLimitSource, cameraPreset, hazardProvider, reroutingPolicy, notificationStyle);
    }

    /**
     * Takes already-resolved instances rather than providers, so a view model can be made without
     * a factory; get() is the caller shown here.
     */
    public static NavigationViewModel createNavigationView(Application application, AppComponent settingsProvider,
        SettingsState routeSettings, DeviceStateProvider mapSettings, NavigationStateHolder2 routeCache,
        NavigationOffRouteStateProvider speechSettings, PickedLocationStateHolder voiceEngine,
        NavigationReportActor alertProvider, NavigationStoryProvider routeState,
        NavigationStoryActions trafficRepo, NavigationRepositories progressTracker,
        NavigationViewsStateProvider eventBus, NavigationStateActor cameraController,
        NavigationServiceActor offlineStore, NavigationScreenActor routeFetcher,
        FasterRouteAlertActionCreator analyticsTracker, RouteProgressState locationPolicy,
        RoutingDataSource tripLogger, NavigationProgressActor alternativeStore, ConfigState notifier,
        GnssIntegrityStateHolder tokenStore, ElapsedRealtimeSource roadSnapshot,
        NavigationConfigSource networkMonitor, RouteListener sensorProvider,
        ExploreStateProvider mapStyleStore, OkHttpClient okHttpClient, NavigationRepositories tripSession,
        ZoomController locationFilter, CameraConfig audioSettings, NavigationTextConfig speedLimitSource,
        AppLifecycleProvider cameraPreset, GeoSource hazardProvider, LocationEngineManager reroutingPolicy,
        WarningMessageQueue notificationStyle) {
        // The view model constructor receives all 34 instances positionally, and its parameter
        // order must match this call.
        return new NavigationViewModel(application, settingsProvider, routeSettings, mapSettings, routeCache, speechSettings, voiceEngine, alertProvider, routeState, trafficRepo, progressTracker, eventBus, cameraController, offlineStore, routeFetcher, analyticsTracker, locationPolicy, tripLogger, alternativeStore, notifier, tokenStore, roadSnapshot, networkMonitor, sensorProvider, mapStyleStore, okHttpClient, tripSession, locationFilter, audioSettings, speedLimitSource, cameraPreset, hazardProvider, reroutingPolicy, notificationStyle);
    }

    @Override
    public NavigationViewModel get() {
        // Java evaluates arguments left to right, so providers are invoked in argument order. If
        // one provider's get() throws, the providers after it are never called and no view model
        // is built.
        return createNavigationView(application.get(), settingsProvider.get(), routeSettings.get(), mapSettings.get(), routeCache.get(), speechSettings.get(), voiceEngine.get(), alertProvider.get(), routeState.get(), trafficRepo.get(), progressTracker.get(), eventBus.get(), cameraController.get(), offlineStore.get(), routeFetcher.get(), analyticsTracker.get(), locationPolicy.get(), tripLogger.get(), alternativeStore.get(), notifier.get(), tokenStore.get(), roadSnapshot.get(), networkMonitor.get(), sensorProvider.get(), mapStyleStore.get(), okHttpClient.get(), tripSession.get(), locationFilter.get(), audioSettings.get(), speedLimitSource.get(), cameraPreset.get(), hazardProvider.get(), reroutingPolicy.get(), notificationStyle.get());
    }
}
