package app.navigation.route2;

import android.app.Application;

import app.data.repository.NavigationConfigSource;
import app.data.repository.NavigationRepositories;
import app.di.factory.AnalyticsManager;
import app.navigation.route.NavigationProgressActor;
import app.di.factory.NavigationScreenActor;
import app.di.factory.NavigationServiceActor;
import app.navigation.route.NavigationStateActor;
import app.eventlog2.AppLifecycleProvider;
import app.geo.GeoSource;
import app.location.LocationEngineManager;
import app.navigation.config.CameraConfig;
import app.navigation.config.NavigationTextConfig;
import app.navigation.route.RouteListener;
import navigation.fasterroute.FasterRouteAlertActionCreator;
import app.lanrato.LanraToActor;
import app.evritra.EvriTraActions;
import app.receivers.ElapsedRealtimeSource;
import app.res.AppComponent;
import app.route.zoom.ZoomController;
import app.store.ConfigState;
import app.store.DeviceStateProvider;
import app.store.ExploreStateProvider;
import app.store.BraneNorStateHolder;
import app.store.NavigationOffRouteStateProvider;
import app.store.NavigationStateHolder2;
import app.store.EvriTraProvider;
import app.store.NavigationViewsStateProvider;
import app.store.PickedLocationStateHolder;
import app.store.RouteProgressState;
import app.store.RoutingDataSource;
import app.store.SettingsState;
import app.warning.WarningMessageQueue;

import i3.e_2;
import i3.i_2;

import ir.obredex.navigation.ui.NavigationViewModel;

import okhttp3.OkHttpClient;

/**
 * Builds a new NavigationViewModel from 34 dependencies on every get(). Nothing is cached between
 * calls, so each call gives a separate view model with freshly fetched arguments.
 */
public final class NavigationUiFactory implements e_2<NavigationViewModel> {
    /**
     * Field names do not describe their types. For example, routeSettings holds SettingsState,
     * tripSession holds NavigationRepositories and audioSettings holds CameraConfig. Go by the
     * type parameter when wiring, not by the name.
     */
    private final i_2<Application> application;

    private final i_2<AppComponent> settingsProvider;

    private final i_2<SettingsState> routeSettings;

    private final i_2<DeviceStateProvider> mapSettings;

    private final i_2<NavigationStateHolder2> routeCache;

    private final i_2<NavigationOffRouteStateProvider> speechSettings;

    private final i_2<PickedLocationStateHolder> voiceEngine;

    private final i_2<LanraToActor> alertProvider;

    private final i_2<EvriTraProvider> routeState;

    private final i_2<EvriTraActions> trafficRepo;

    private final i_2<AnalyticsManager> progressTracker;

    private final i_2<NavigationViewsStateProvider> eventBus;

    private final i_2<NavigationStateActor> cameraController;

    private final i_2<NavigationServiceActor> offlineStore;

    private final i_2<NavigationScreenActor> routeFetcher;

    private final i_2<FasterRouteAlertActionCreator> analyticsTracker;

    private final i_2<RouteProgressState> locationPolicy;

    private final i_2<RoutingDataSource> tripLogger;

    private final i_2<NavigationProgressActor> alternativeStore;

    private final i_2<ConfigState> notifier;

    private final i_2<BraneNorStateHolder> tokenStore;

    private final i_2<ElapsedRealtimeSource> roadSnapshot;

    private final i_2<NavigationConfigSource> networkMonitor;

    private final i_2<RouteListener> sensorProvider;

    private final i_2<ExploreStateProvider> mapStyleStore;

    private final i_2<OkHttpClient> okHttpClient;

    private final i_2<NavigationRepositories> tripSession;

    private final i_2<ZoomController> locationFilter;

    private final i_2<CameraConfig> audioSettings;

    private final i_2<NavigationTextConfig> speedLimitSource;

    private final i_2<AppLifecycleProvider> cameraPreset;

    private final i_2<GeoSource> hazardProvider;

    private final i_2<LocationEngineManager> reroutingPolicy;

    private final i_2<WarningMessageQueue> notificationStyle;

    /**
     * Private, so instances come only from createUiFactory. Each final field is assigned exactly
     * once here, one to one with the parameter of the same name. The list has 34 entries, and all
     * 34 types differ from one another.
     */
    private NavigationUiFactory(i_2<Application> application, i_2<AppComponent> settingsProvider,
        i_2<SettingsState> routeSettings, i_2<DeviceStateProvider> mapSettings,
        i_2<NavigationStateHolder2> routeCache, i_2<NavigationOffRouteStateProvider> speechSettings,
        i_2<PickedLocationStateHolder> voiceEngine, i_2<LanraToActor> alertProvider,
        i_2<EvriTraProvider> routeState, i_2<EvriTraActions> trafficRepo,
        i_2<AnalyticsManager> progressTracker, i_2<NavigationViewsStateProvider> eventBus,
        i_2<NavigationStateActor> cameraController, i_2<NavigationServiceActor> offlineStore,
        i_2<NavigationScreenActor> routeFetcher, i_2<FasterRouteAlertActionCreator> analyticsTracker,
        i_2<RouteProgressState> locationPolicy, i_2<RoutingDataSource> tripLogger,
        i_2<NavigationProgressActor> alternativeStore, i_2<ConfigState> notifier,
        i_2<BraneNorStateHolder> tokenStore, i_2<ElapsedRealtimeSource> roadSnapshot,
        i_2<NavigationConfigSource> networkMonitor, i_2<RouteListener> sensorProvider,
        i_2<ExploreStateProvider> mapStyleStore, i_2<OkHttpClient> okHttpClient,
        i_2<NavigationRepositories> tripSession, i_2<ZoomController> locationFilter,
        i_2<CameraConfig> audioSettings, i_2<NavigationTextConfig> speedLimitSource,
        i_2<AppLifecycleProvider> cameraPreset, i_2<GeoSource> hazardProvider,
        i_2<LocationEngineManager> reroutingPolicy, i_2<WarningMessageQueue> notificationStyle) {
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
     * Takes the same 34 arguments as the constructor, in the same order, and passes them straight
     * through. The field list, this method, the constructor, createNavigationView and get() must
     * stay in step when a dependency is added, removed or moved. A mismatch in any of them changes
     * which value lands in which slot.
     */
    public static NavigationUiFactory createUiFactory(i_2<Application> application,
        i_2<AppComponent> settingsProvider, i_2<SettingsState> routeSettings,
        i_2<DeviceStateProvider> mapSettings, i_2<NavigationStateHolder2> routeCache,
        i_2<NavigationOffRouteStateProvider> speechSettings, i_2<PickedLocationStateHolder> voiceEngine,
        i_2<LanraToActor> alertProvider, i_2<EvriTraProvider> routeState,
        i_2<EvriTraActions> trafficRepo, i_2<AnalyticsManager> progressTracker,
        i_2<NavigationViewsStateProvider> eventBus, i_2<NavigationStateActor> cameraController,
        i_2<NavigationServiceActor> offlineStore, i_2<NavigationScreenActor> routeFetcher,
        i_2<FasterRouteAlertActionCreator> analyticsTracker, i_2<RouteProgressState> locationPolicy,
        i_2<RoutingDataSource> tripLogger, i_2<NavigationProgressActor> alternativeStore,
        i_2<ConfigState> notifier, i_2<BraneNorStateHolder> tokenStore,
        i_2<ElapsedRealtimeSource> roadSnapshot, i_2<NavigationConfigSource> networkMonitor,
        i_2<RouteListener> sensorProvider, i_2<ExploreStateProvider> mapStyleStore,
        i_2<OkHttpClient> okHttpClient, i_2<NavigationRepositories> tripSession,
        i_2<ZoomController> locationFilter, i_2<CameraConfig> audioSettings,
        i_2<NavigationTextConfig> speedLimitSource, i_2<AppLifecycleProvider> cameraPreset,
        i_2<GeoSource> hazardProvider, i_2<LocationEngineManager> reroutingPolicy,
        i_2<WarningMessageQueue> notificationStyle) {
        return new NavigationUiFactory(application, settingsProvider, routeSettings, mapSettings, routeCache, speechSettings, voiceEngine, alertProvider, routeState, trafficRepo, progressTracker, eventBus, cameraController, offlineStore, routeFetcher, analyticsTracker, locationPolicy, tripLogger, alternativeStore, notifier, tokenStore, roadSnapshot, networkMonitor, sensorProvider, mapStyleStore, okHttpClient, tripSession, locationFilter, audioSettings, speedLimitSource, cameraPreset, hazardProvider, reroutingPolicy, notificationStyle);
    }

    /**
     * Static, so a view model can be built from already resolved instances without going through a
     * factory. Arguments reach the NavigationViewModel constructor by position, so this order must
     * match that constructor exactly. Parameter names are the same misleading field names, so
     * check each type rather than the name.
     */
    public static NavigationViewModel createNavigationView(Application application, AppComponent settingsProvider,
        SettingsState routeSettings, DeviceStateProvider mapSettings, NavigationStateHolder2 routeCache,
        NavigationOffRouteStateProvider speechSettings, PickedLocationStateHolder voiceEngine,
        LanraToActor alertProvider, EvriTraProvider routeState,
        EvriTraActions trafficRepo, AnalyticsManager progressTracker,
        NavigationViewsStateProvider eventBus, NavigationStateActor cameraController,
        NavigationServiceActor offlineStore, NavigationScreenActor routeFetcher,
        FasterRouteAlertActionCreator analyticsTracker, RouteProgressState locationPolicy,
        RoutingDataSource tripLogger, NavigationProgressActor alternativeStore, ConfigState notifier,
        BraneNorStateHolder tokenStore, ElapsedRealtimeSource roadSnapshot,
        NavigationConfigSource networkMonitor, RouteListener sensorProvider,
        ExploreStateProvider mapStyleStore, OkHttpClient okHttpClient, NavigationRepositories tripSession,
        ZoomController locationFilter, CameraConfig audioSettings, NavigationTextConfig speedLimitSource,
        AppLifecycleProvider cameraPreset, GeoSource hazardProvider, LocationEngineManager reroutingPolicy,
        WarningMessageQueue notificationStyle) {
        return new NavigationViewModel(application, settingsProvider, routeSettings, mapSettings, routeCache, speechSettings, voiceEngine, alertProvider, routeState, trafficRepo, progressTracker, eventBus, cameraController, offlineStore, routeFetcher, analyticsTracker, locationPolicy, tripLogger, alternativeStore, notifier, tokenStore, roadSnapshot, networkMonitor, sensorProvider, mapStyleStore, okHttpClient, tripSession, locationFilter, audioSettings, speedLimitSource, cameraPreset, hazardProvider, reroutingPolicy, notificationStyle);
    }

    @Override
    public NavigationViewModel get() {
        // Java evaluates arguments left to right, so the get() calls run in field order, from
        // application first to notificationStyle last. If any one throws, no view model is built
        // and the get() calls already made are not undone.
        return createNavigationView(application.get(), settingsProvider.get(), routeSettings.get(), mapSettings.get(), routeCache.get(), speechSettings.get(), voiceEngine.get(), alertProvider.get(), routeState.get(), trafficRepo.get(), progressTracker.get(), eventBus.get(), cameraController.get(), offlineStore.get(), routeFetcher.get(), analyticsTracker.get(), locationPolicy.get(), tripLogger.get(), alternativeStore.get(), notifier.get(), tokenStore.get(), roadSnapshot.get(), networkMonitor.get(), sensorProvider.get(), mapStyleStore.get(), okHttpClient.get(), tripSession.get(), locationFilter.get(), audioSettings.get(), speedLimitSource.get(), cameraPreset.get(), hazardProvider.get(), reroutingPolicy.get(), notificationStyle.get());
    }
}
