/*
 * Builds AppComponentImpl instances for Dagger from 66 providers, one per store type. create wraps
 * the providers in a factory, get pulls one instance from each provider, and newComponent passes
 * those instances by position to the AppComponentImpl constructor. The same parameter order runs
 * through the fields, the constructor, create, get and newComponent. Adding a store therefore
 * means adding it at the same position in each of them and in AppComponentImpl. The factory holds
 * no state beyond the providers it was created with.
 */
package app.res;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;
import app.commune.state.CommuneStateHolder;
import app.history4.AppStateSource;

import app.store.AddPlaceArguments;
import app.store.AirPollutionOverlayState;
import app.store.AppOpenSuggestionStore;
import app.store.AppStateProvider;
import app.store.BundleSearchState;
import app.store.CameraState;
import app.store.ConfigState;
import app.store.ContributionsStore;
import app.store.DashboardStateHolder;
import app.store.DeviceStateProvider;
import app.store.ExploreFeedStateProvider;
import app.store.ExploreStateProvider;
import app.store.FacilitiesStateProvider;
import app.store.FeedbackStateHolder;
import app.store.GnssIntegrityStateHolder;
import app.store.HasAskState;
import app.store.HistoryPlacesProvider;
import app.store.IndoorState;
import app.store.LayersState;
import app.store.LocationWaitStateHolder;
import app.store.NavigationLocationSource;
import app.store.NavigationOffRouteStateProvider;
import app.store.NavigationServiceStateHolder;
import app.store.NavigationStateHolder;
import app.store.NavigationStateHolder2;
import app.store.NavigationStateHolder3;
import app.store.NavigationStateProvider;
import app.store.NavigationStoryProvider;
import app.store.NavigationViewsStateProvider;
import app.store.NotificationSource;
import app.store.OfflineDownloadState;
import app.store.OfflineRouteProvider;
import app.store.PicInPicStateHolder;
import app.store.PickedLocationState;
import app.store.PickedLocationStateHolder;
import app.store.PoiDetailsState;
import app.store.PoiImageState;
import app.store.PoiListStateHolder;
import app.store.PoiPhoneStateProvider;
import app.store.PoiPostsStateProvider;
import app.store.PoiProductMenuStore;
import app.store.PoiQuestionStateHolder;
import app.store.PoiReviewView;
import app.store.PoiStateProvider;
import app.store.ProfileStateHolder;
import app.store.PtRouteStateSource;
import app.store.PublicPlaceCategoriesStateHolder;
import app.store.PublicPlaceCategoryStateHolder;
import app.store.ReviewStateProvider;
import app.store.RoutingDataSource;
import app.store.RouteProgressState;
import app.store.SavedPlacesStateHolder;
import app.store.SearchPoiStateProvider;
import app.store.SearchState;
import app.store.SearchState2;
import app.store.SettingsState;
import app.store.SnapshotState;
import app.store.StateHolder;
import app.store.StateProvider;
import app.store.StateProvider2;
import app.store.TasterStateProvider;
import app.store.UserSessionState;
import app.store.ScreenStateProvider;

public final class AppComponentFactory implements Factory<AppComponentImpl> {
    /**
     * Supplies the AppStateSource; AppComponentImpl keeps it, returns it from getAppStateStore and
     * registers it with the dispatcher before any other store.
     */
    private final Provider<AppStateSource> preferences;
    /**
     * Supplies the SearchState, which AppComponentImpl keeps in a field and registers but exposes
     * through no getter.
     */
    private final Provider<SearchState> sessionStore;
    /**
     * Supplies the SearchState2; AppComponentImpl only registers it with the dispatcher and keeps
     * no reference to it.
     */
    private final Provider<SearchState2> searchState2;
    /**
     * Supplies the CameraState that AppComponentImpl returns from getCameraStore.
     */
    private final Provider<CameraState> clock;
    /**
     * Supplies the NavigationLocationSource that AppComponentImpl returns from getLocationStore.
     */
    private final Provider<NavigationLocationSource> logger;
    /**
     * Supplies the SavedPlacesStateHolder, used by AppComponentImpl only for dispatcher
     * registration.
     */
    private final Provider<SavedPlacesStateHolder> savedPlacesStateHolder;
    /**
     * Supplies the RoutingDataSource that AppComponentImpl returns from getRoutingStore.
     */
    private final Provider<RoutingDataSource> analytics;
    /**
     * Supplies the LocationWaitStateHolder; AppComponentImpl keeps it in a final field and
     * registers it, with no getter.
     */
    private final Provider<LocationWaitStateHolder> imageLoader;
    /**
     * Supplies the SettingsState that AppComponentImpl returns from getSettingsStore.
     */
    private final Provider<SettingsState> repository;
    /**
     * Supplies the PoiDetailsState that AppComponentImpl returns from getPoiStore.
     */
    private final Provider<PoiDetailsState> scheduler;
    /**
     * Supplies the ConfigState that AppComponentImpl returns from getConfigStore; the LayersState
     * in configStore is a different object.
     */
    private final Provider<ConfigState> cache;
    /**
     * Supplies the DeviceStateProvider that AppComponentImpl returns from getDeviceStateStore.
     */
    private final Provider<DeviceStateProvider> taskQueue;
    /**
     * Supplies the UserSessionState that AppComponentImpl returns from getUserStore.
     */
    private final Provider<UserSessionState> syncHelper;
    /**
     * Supplies the OfflineRouteProvider, which AppComponentImpl keeps in a non-final field and
     * registers.
     */
    private final Provider<OfflineRouteProvider> appState;
    /**
     * Supplies the IndoorState that AppComponentImpl returns from getIndoorStore.
     */
    private final Provider<IndoorState> storage;
    /**
     * Supplies the AddPlaceArguments, kept by AppComponentImpl in a non-final field and registered
     * with the dispatcher.
     */
    private final Provider<AddPlaceArguments> authenticator;
    /**
     * Supplies the PickedLocationState, kept by AppComponentImpl in a non-final field and
     * registered.
     */
    private final Provider<PickedLocationState> sessionTracker;
    /**
     * Supplies the OfflineDownloadState that AppComponentImpl returns from
     * getOfflineDownloadStore.
     */
    private final Provider<OfflineDownloadState> networkClient;
    /**
     * Supplies the LayersState; AppComponentImpl keeps it in a field also named configStore, but
     * getConfigStore returns the ConfigState instead.
     */
    private final Provider<LayersState> configStore;
    /**
     * Supplies the PtRouteStateSource, which AppComponentImpl returns from getPtRouteStore, not
     * from getProfileStore.
     */
    private final Provider<PtRouteStateSource> profileStore;
    /**
     * Supplies the ProfileStateHolder, which AppComponentImpl returns from getProfileStore.
     */
    private final Provider<ProfileStateHolder> navigator;
    /**
     * Supplies the ContributionsStore, kept by AppComponentImpl in a non-final field and
     * registered.
     */
    private final Provider<ContributionsStore> sessionManager;
    /**
     * Supplies the HistoryPlacesProvider, used by AppComponentImpl only for dispatcher
     * registration.
     */
    private final Provider<HistoryPlacesProvider> historyPlacesProvider;
    /**
     * Supplies the ActionDispatcher that AppComponentImpl registers the stores with and routes
     * register and unregister to; a null dispatcher fails the constructor with
     * NullPointerException at its first registerStore call.
     */
    private final Provider<ActionDispatcher> dispatcher;
    /**
     * Supplies the BundleSearchState, which AppComponentImpl only registers.
     */
    private final Provider<BundleSearchState> bundleSearchState;
    /**
     * Supplies the ReviewStateProvider, which AppComponentImpl only registers.
     */
    private final Provider<ReviewStateProvider> reviewStateProvider;
    /**
     * Supplies the AirPollutionOverlayState, which AppComponentImpl only registers.
     */
    private final Provider<AirPollutionOverlayState> airPollutionOverlayState;
    /**
     * Supplies the PoiImageState; AppComponentImpl keeps it in the field notifier and registers
     * it.
     */
    private final Provider<PoiImageState> poiImageState;
    /**
     * Supplies the SnapshotState; AppComponentImpl keeps it in the field eventBus and registers
     * it.
     */
    private final Provider<SnapshotState> snapshotState;
    /**
     * Supplies the AppOpenSuggestionStore, which AppComponentImpl only registers.
     */
    private final Provider<AppOpenSuggestionStore> appOpenSuggestionStore;
    /**
     * Supplies the NotificationSource, which AppComponentImpl only registers.
     */
    private final Provider<NotificationSource> notificationSource;
    /**
     * Supplies the PoiReviewView, which AppComponentImpl only registers.
     */
    private final Provider<PoiReviewView> poiReviewView;
    /**
     * Supplies the ExploreFeedStateProvider, which AppComponentImpl only registers.
     */
    private final Provider<ExploreFeedStateProvider> exploreFeedStateProvider;
    /**
     * Supplies the PoiPostsStateProvider, which AppComponentImpl only registers.
     */
    private final Provider<PoiPostsStateProvider> poiPostsStateProvider;
    /**
     * Supplies the NavigationStateProvider, which AppComponentImpl only registers.
     */
    private final Provider<NavigationStateProvider> navigationStateProvider;
    /**
     * Supplies the PickedLocationStateHolder, distinct from the PickedLocationState above;
     * AppComponentImpl only registers it.
     */
    private final Provider<PickedLocationStateHolder> pickedLocationStateHolder;
    /**
     * Supplies the NavigationStoryProvider, which AppComponentImpl only registers.
     */
    private final Provider<NavigationStoryProvider> navigationStoryProvider;
    /**
     * Supplies the NavigationViewsStateProvider; AppComponentImpl registers it just after the
     * PicInPicStateHolder.
     */
    private final Provider<NavigationViewsStateProvider> navigationViewsStateProvider;
    /**
     * Supplies the PoiStateProvider, which AppComponentImpl only registers.
     */
    private final Provider<PoiStateProvider> poiStateProvider;
    /**
     * Supplies the NavigationStateHolder, which AppComponentImpl only registers.
     */
    private final Provider<NavigationStateHolder> navigationStateHolder;
    /**
     * Supplies the NavigationStateHolder3; it comes before NavigationStateHolder2 here and in
     * every other parameter list, so keep that order when editing.
     */
    private final Provider<NavigationStateHolder3> navigationStateHolder3;
    /**
     * Supplies the NavigationStateHolder2, which AppComponentImpl only registers.
     */
    private final Provider<NavigationStateHolder2> navigationStateHolder2;
    /**
     * Supplies the PicInPicStateHolder, which AppComponentImpl only registers.
     */
    private final Provider<PicInPicStateHolder> picInPicStateHolder;
    /**
     * Supplies the PoiListStateHolder, which AppComponentImpl only registers.
     */
    private final Provider<PoiListStateHolder> poiListStateHolder;
    /**
     * Supplies the PoiProductMenuStore, which AppComponentImpl only registers.
     */
    private final Provider<PoiProductMenuStore> poiProductMenuStore;
    /**
     * Supplies the FacilitiesStateProvider, which AppComponentImpl only registers.
     */
    private final Provider<FacilitiesStateProvider> facilitiesStateProvider;
    /**
     * Supplies the PoiPhoneStateProvider, which AppComponentImpl only registers.
     */
    private final Provider<PoiPhoneStateProvider> poiPhoneStateProvider;
    /**
     * Supplies the PoiQuestionStateHolder; AppComponentImpl registers it early, right after the
     * PoiDetailsState.
     */
    private final Provider<PoiQuestionStateHolder> poiQuestionStateHolder;
    /**
     * Supplies the RouteProgressState; AppComponentImpl keeps it in the field logSink and
     * registers it.
     */
    private final Provider<RouteProgressState> routeProgressState;
    /**
     * Supplies the SearchPoiStateProvider; AppComponentImpl keeps it in the field contextHolder
     * and registers it.
     */
    private final Provider<SearchPoiStateProvider> searchPoiStateProvider;
    /**
     * Supplies the FeedbackStateHolder, which AppComponentImpl only registers.
     */
    private final Provider<FeedbackStateHolder> feedbackStateHolder;
    /**
     * Supplies the ExploreStateProvider, which AppComponentImpl only registers.
     */
    private final Provider<ExploreStateProvider> exploreStateProvider;
    /**
     * Supplies the AppStateProvider, distinct from the AppStateSource in preferences;
     * AppComponentImpl only registers it.
     */
    private final Provider<AppStateProvider> appStateProvider;
    /**
     * Supplies the StateHolder, which AppComponentImpl only registers.
     */
    private final Provider<StateHolder> stateHolder;
    /**
     * Supplies the NavigationOffRouteStateProvider; AppComponentImpl receives it but neither keeps
     * nor registers it.
     */
    private final Provider<NavigationOffRouteStateProvider> navigationOffRouteStateProvider;
    /**
     * Supplies the CommuneStateHolder, the one store type here from the app.commune.state package;
     * AppComponentImpl only registers it.
     */
    private final Provider<CommuneStateHolder> communeStateHolder;
    /**
     * Supplies the PublicPlaceCategoriesStateHolder, which AppComponentImpl only registers.
     */
    private final Provider<PublicPlaceCategoriesStateHolder> publicPlaceCategoriesStateHolder;
    /**
     * Supplies the PublicPlaceCategoryStateHolder, which AppComponentImpl only registers.
     */
    private final Provider<PublicPlaceCategoryStateHolder> publicPlaceCategoryStateHolder;
    /**
     * Supplies the NavigationServiceStateHolder, which AppComponentImpl only registers.
     */
    private final Provider<NavigationServiceStateHolder> navigationServiceStateHolder;
    /**
     * Supplies the StateProvider2; it precedes StateProvider in every parameter list here.
     */
    private final Provider<StateProvider2> stateProvider2;
    /**
     * Supplies the StateProvider, which AppComponentImpl only registers.
     */
    private final Provider<StateProvider> stateProvider;
    /**
     * Supplies the DashboardStateHolder, which AppComponentImpl only registers.
     */
    private final Provider<DashboardStateHolder> dashboardStateHolder;
    /**
     * Supplies the GnssIntegrityStateHolder, which AppComponentImpl only registers.
     */
    private final Provider<GnssIntegrityStateHolder> gnssIntegrityStateHolder;
    /**
     * Supplies the HasAskState, which AppComponentImpl only registers.
     */
    private final Provider<HasAskState> hasAskState;
    /**
     * Supplies the ScreenStateProvider, which AppComponentImpl only registers.
     */
    private final Provider<ScreenStateProvider> screenStateProvider;
    /**
     * Supplies the TasterStateProvider, the last argument everywhere and the last store
     * AppComponentImpl registers.
     */
    private final Provider<TasterStateProvider> tasterStateProvider;

    /**
     * Private, so instances come only from create. It copies each provider reference into its
     * field without calling get, so no store is built until get runs.
     */
    private AppComponentFactory(Provider<AppStateSource> preferences,
                                Provider<SearchState> sessionStore,
                                Provider<SearchState2> searchState2,
                                Provider<CameraState> clock,
                                Provider<NavigationLocationSource> logger,
                                Provider<SavedPlacesStateHolder> savedPlacesStateHolder,
                                Provider<RoutingDataSource> analytics,
                                Provider<LocationWaitStateHolder> imageLoader,
                                Provider<SettingsState> repository,
                                Provider<PoiDetailsState> scheduler,
                                Provider<ConfigState> cache,
                                Provider<DeviceStateProvider> taskQueue,
                                Provider<UserSessionState> syncHelper,
                                Provider<OfflineRouteProvider> appState,
                                Provider<IndoorState> storage,
                                Provider<AddPlaceArguments> authenticator,
                                Provider<PickedLocationState> sessionTracker,
                                Provider<OfflineDownloadState> networkClient,
                                Provider<LayersState> configStore,
                                Provider<PtRouteStateSource> profileStore,
                                Provider<ProfileStateHolder> navigator,
                                Provider<ContributionsStore> sessionManager,
                                Provider<HistoryPlacesProvider> historyPlacesProvider,
                                Provider<ActionDispatcher> dispatcher,
                                Provider<BundleSearchState> bundleSearchState,
                                Provider<ReviewStateProvider> reviewStateProvider,
                                Provider<AirPollutionOverlayState> airPollutionOverlayState,
                                Provider<PoiImageState> poiImageState,
                                Provider<SnapshotState> snapshotState,
                                Provider<AppOpenSuggestionStore> appOpenSuggestionStore,
                                Provider<NotificationSource> notificationSource,
                                Provider<PoiReviewView> poiReviewView,
                                Provider<ExploreFeedStateProvider> exploreFeedStateProvider,
                                Provider<PoiPostsStateProvider> poiPostsStateProvider,
                                Provider<NavigationStateProvider> navigationStateProvider,
                                Provider<PickedLocationStateHolder> pickedLocationStateHolder,
                                Provider<NavigationStoryProvider> navigationStoryProvider,
                                Provider<NavigationViewsStateProvider> navigationViewsStateProvider,
                                Provider<PoiStateProvider> poiStateProvider,
                                Provider<NavigationStateHolder> navigationStateHolder,
                                Provider<NavigationStateHolder3> navigationStateHolder3,
                                Provider<NavigationStateHolder2> navigationStateHolder2,
                                Provider<PicInPicStateHolder> picInPicStateHolder,
                                Provider<PoiListStateHolder> poiListStateHolder,
                                Provider<PoiProductMenuStore> poiProductMenuStore,
                                Provider<FacilitiesStateProvider> facilitiesStateProvider,
                                Provider<PoiPhoneStateProvider> poiPhoneStateProvider,
                                Provider<PoiQuestionStateHolder> poiQuestionStateHolder,
                                Provider<RouteProgressState> routeProgressState,
                                Provider<SearchPoiStateProvider> searchPoiStateProvider,
                                Provider<FeedbackStateHolder> feedbackStateHolder,
                                Provider<ExploreStateProvider> exploreStateProvider,
                                Provider<AppStateProvider> appStateProvider,
                                Provider<StateHolder> stateHolder,
                                Provider<NavigationOffRouteStateProvider> navigationOffRouteStateProvider,
                                Provider<CommuneStateHolder> communeStateHolder,
                                Provider<PublicPlaceCategoriesStateHolder> publicPlaceCategoriesStateHolder,
                                Provider<PublicPlaceCategoryStateHolder> publicPlaceCategoryStateHolder,
                                Provider<NavigationServiceStateHolder> navigationServiceStateHolder,
                                Provider<StateProvider2> stateProvider2,
                                Provider<StateProvider> stateProvider,
                                Provider<DashboardStateHolder> dashboardStateHolder,
                                Provider<GnssIntegrityStateHolder> gnssIntegrityStateHolder,
                                Provider<HasAskState> hasAskState,
                                Provider<ScreenStateProvider> screenStateProvider,
                                Provider<TasterStateProvider> tasterStateProvider) {
        // None of these references is checked, so a null provider shows up only as a
        // NullPointerException when get calls it.
        this.preferences = preferences;
        this.sessionStore = sessionStore;
        this.searchState2 = searchState2;
        this.clock = clock;
        this.logger = logger;
        this.savedPlacesStateHolder = savedPlacesStateHolder;
        this.analytics = analytics;
        this.imageLoader = imageLoader;
        this.repository = repository;
        this.scheduler = scheduler;
        this.cache = cache;
        this.taskQueue = taskQueue;
        this.syncHelper = syncHelper;
        this.appState = appState;
        this.storage = storage;
        this.authenticator = authenticator;
        this.sessionTracker = sessionTracker;
        this.networkClient = networkClient;
        this.configStore = configStore;
        this.profileStore = profileStore;
        this.navigator = navigator;
        this.sessionManager = sessionManager;
        this.historyPlacesProvider = historyPlacesProvider;
        this.dispatcher = dispatcher;
        this.bundleSearchState = bundleSearchState;
        this.reviewStateProvider = reviewStateProvider;
        this.airPollutionOverlayState = airPollutionOverlayState;
        this.poiImageState = poiImageState;
        this.snapshotState = snapshotState;
        this.appOpenSuggestionStore = appOpenSuggestionStore;
        this.notificationSource = notificationSource;
        this.poiReviewView = poiReviewView;
        this.exploreFeedStateProvider = exploreFeedStateProvider;
        this.poiPostsStateProvider = poiPostsStateProvider;
        this.navigationStateProvider = navigationStateProvider;
        this.pickedLocationStateHolder = pickedLocationStateHolder;
        this.navigationStoryProvider = navigationStoryProvider;
        this.navigationViewsStateProvider = navigationViewsStateProvider;
        this.poiStateProvider = poiStateProvider;
        this.navigationStateHolder = navigationStateHolder;
        this.navigationStateHolder3 = navigationStateHolder3;
        this.navigationStateHolder2 = navigationStateHolder2;
        this.picInPicStateHolder = picInPicStateHolder;
        this.poiListStateHolder = poiListStateHolder;
        this.poiProductMenuStore = poiProductMenuStore;
        this.facilitiesStateProvider = facilitiesStateProvider;
        this.poiPhoneStateProvider = poiPhoneStateProvider;
        this.poiQuestionStateHolder = poiQuestionStateHolder;
        this.routeProgressState = routeProgressState;
        this.searchPoiStateProvider = searchPoiStateProvider;
        this.feedbackStateHolder = feedbackStateHolder;
        this.exploreStateProvider = exploreStateProvider;
        this.appStateProvider = appStateProvider;
        this.stateHolder = stateHolder;
        this.navigationOffRouteStateProvider = navigationOffRouteStateProvider;
        this.communeStateHolder = communeStateHolder;
        this.publicPlaceCategoriesStateHolder = publicPlaceCategoriesStateHolder;
        this.publicPlaceCategoryStateHolder = publicPlaceCategoryStateHolder;
        this.navigationServiceStateHolder = navigationServiceStateHolder;
        this.stateProvider2 = stateProvider2;
        this.stateProvider = stateProvider;
        this.dashboardStateHolder = dashboardStateHolder;
        this.gnssIntegrityStateHolder = gnssIntegrityStateHolder;
        this.hasAskState = hasAskState;
        this.screenStateProvider = screenStateProvider;
        this.tasterStateProvider = tasterStateProvider;
    }

    /**
     * Static entry point that hands its arguments straight to the private constructor and returns
     * a new factory on each call. Arguments are matched by position, so they must follow the field
     * order.
     */
    public static AppComponentFactory create(
            Provider<AppStateSource> preferences, Provider<SearchState> sessionStore,
            Provider<SearchState2> searchState2, Provider<CameraState> clock,
            Provider<NavigationLocationSource> logger,
            Provider<SavedPlacesStateHolder> savedPlacesStateHolder,
            Provider<RoutingDataSource> analytics,
            Provider<LocationWaitStateHolder> imageLoader,
            Provider<SettingsState> repository, Provider<PoiDetailsState> scheduler,
            Provider<ConfigState> cache, Provider<DeviceStateProvider> taskQueue,
            Provider<UserSessionState> syncHelper, Provider<OfflineRouteProvider> appState,
            Provider<IndoorState> storage, Provider<AddPlaceArguments> authenticator,
            Provider<PickedLocationState> sessionTracker,
            Provider<OfflineDownloadState> networkClient,
            Provider<LayersState> configStore,
            Provider<PtRouteStateSource> profileStore,
            Provider<ProfileStateHolder> navigator,
            Provider<ContributionsStore> sessionManager,
            Provider<HistoryPlacesProvider> historyPlacesProvider,
            Provider<ActionDispatcher> dispatcher,
            Provider<BundleSearchState> bundleSearchState,
            Provider<ReviewStateProvider> reviewStateProvider,
            Provider<AirPollutionOverlayState> airPollutionOverlayState,
            Provider<PoiImageState> poiImageState,
            Provider<SnapshotState> snapshotState,
            Provider<AppOpenSuggestionStore> appOpenSuggestionStore,
            Provider<NotificationSource> notificationSource,
            Provider<PoiReviewView> poiReviewView,
            Provider<ExploreFeedStateProvider> exploreFeedStateProvider,
            Provider<PoiPostsStateProvider> poiPostsStateProvider,
            Provider<NavigationStateProvider> navigationStateProvider,
            Provider<PickedLocationStateHolder> pickedLocationStateHolder,
            Provider<NavigationStoryProvider> navigationStoryProvider,
            Provider<NavigationViewsStateProvider> navigationViewsStateProvider,
            Provider<PoiStateProvider> poiStateProvider,
            Provider<NavigationStateHolder> navigationStateHolder,
            Provider<NavigationStateHolder3> navigationStateHolder3,
            Provider<NavigationStateHolder2> navigationStateHolder2,
            Provider<PicInPicStateHolder> picInPicStateHolder,
            Provider<PoiListStateHolder> poiListStateHolder,
            Provider<PoiProductMenuStore> poiProductMenuStore,
            Provider<FacilitiesStateProvider> facilitiesStateProvider,
            Provider<PoiPhoneStateProvider> poiPhoneStateProvider,
            Provider<PoiQuestionStateHolder> poiQuestionStateHolder,
            Provider<RouteProgressState> routeProgressState,
            Provider<SearchPoiStateProvider> searchPoiStateProvider,
            Provider<FeedbackStateHolder> feedbackStateHolder,
            Provider<ExploreStateProvider> exploreStateProvider,
            Provider<AppStateProvider> appStateProvider,
            Provider<StateHolder> stateHolder,
            Provider<NavigationOffRouteStateProvider> navigationOffRouteStateProvider,
            Provider<CommuneStateHolder> communeStateHolder,
            Provider<PublicPlaceCategoriesStateHolder> publicPlaceCategoriesStateHolder,
            Provider<PublicPlaceCategoryStateHolder> publicPlaceCategoryStateHolder,
            Provider<NavigationServiceStateHolder> navigationServiceStateHolder,
            Provider<StateProvider2> stateProvider2,
            Provider<StateProvider> stateProvider,
            Provider<DashboardStateHolder> dashboardStateHolder,
            Provider<GnssIntegrityStateHolder> gnssIntegrityStateHolder,
            Provider<HasAskState> hasAskState,
            Provider<ScreenStateProvider> screenStateProvider,
            Provider<TasterStateProvider> tasterStateProvider) {
        return new AppComponentFactory(preferences, sessionStore, searchState2, clock, logger,
                savedPlacesStateHolder, analytics, imageLoader, repository, scheduler, cache,
                taskQueue, syncHelper, appState, storage, authenticator, sessionTracker,
                networkClient, configStore, profileStore, navigator, sessionManager,
                historyPlacesProvider, dispatcher, bundleSearchState, reviewStateProvider,
                airPollutionOverlayState, poiImageState, snapshotState, appOpenSuggestionStore,
                notificationSource, poiReviewView, exploreFeedStateProvider,
                poiPostsStateProvider, navigationStateProvider, pickedLocationStateHolder,
                navigationStoryProvider, navigationViewsStateProvider, poiStateProvider,
                navigationStateHolder, navigationStateHolder3, navigationStateHolder2,
                picInPicStateHolder, poiListStateHolder, poiProductMenuStore,
                facilitiesStateProvider, poiPhoneStateProvider, poiQuestionStateHolder,
                routeProgressState, searchPoiStateProvider, feedbackStateHolder,
                exploreStateProvider, appStateProvider, stateHolder,
                navigationOffRouteStateProvider, communeStateHolder,
                publicPlaceCategoriesStateHolder, publicPlaceCategoryStateHolder,
                navigationServiceStateHolder, stateProvider2, stateProvider,
                dashboardStateHolder, gnssIntegrityStateHolder, hasAskState,
                screenStateProvider, tasterStateProvider);
    }

    /**
     * Calls get on each provider from left to right, as Java evaluates arguments, and builds the
     * component through newComponent. Each call creates a new AppComponentImpl, whose constructor
     * registers the stores with the dispatcher again. Whether those stores are the same objects as
     * last time depends on the providers. If a provider throws, the later providers are not called
     * and no component is built.
     */
    @Override
    public AppComponentImpl get() {
        return newComponent(preferences.get(), sessionStore.get(), searchState2.get(), clock.get(),
                logger.get(), savedPlacesStateHolder.get(), analytics.get(), imageLoader.get(),
                repository.get(), scheduler.get(), cache.get(), taskQueue.get(), syncHelper.get(),
                appState.get(), storage.get(), authenticator.get(), sessionTracker.get(),
                networkClient.get(), configStore.get(), profileStore.get(), navigator.get(),
                sessionManager.get(), historyPlacesProvider.get(), dispatcher.get(),
                bundleSearchState.get(), reviewStateProvider.get(), airPollutionOverlayState.get(),
                poiImageState.get(), snapshotState.get(), appOpenSuggestionStore.get(),
                notificationSource.get(), poiReviewView.get(), exploreFeedStateProvider.get(),
                poiPostsStateProvider.get(), navigationStateProvider.get(),
                pickedLocationStateHolder.get(), navigationStoryProvider.get(),
                navigationViewsStateProvider.get(), poiStateProvider.get(),
                navigationStateHolder.get(), navigationStateHolder3.get(),
                navigationStateHolder2.get(), picInPicStateHolder.get(), poiListStateHolder.get(),
                poiProductMenuStore.get(), facilitiesStateProvider.get(),
                poiPhoneStateProvider.get(), poiQuestionStateHolder.get(), routeProgressState.get(),
                searchPoiStateProvider.get(), feedbackStateHolder.get(), exploreStateProvider.get(),
                appStateProvider.get(), stateHolder.get(), navigationOffRouteStateProvider.get(),
                communeStateHolder.get(), publicPlaceCategoriesStateHolder.get(),
                publicPlaceCategoryStateHolder.get(), navigationServiceStateHolder.get(),
                stateProvider2.get(), stateProvider.get(), dashboardStateHolder.get(),
                gnssIntegrityStateHolder.get(), hasAskState.get(), screenStateProvider.get(),
                tasterStateProvider.get());
    }

    /**
     * Being static, it builds a component from ready instances without needing a factory. It only
     * forwards its 66 arguments, in the same order, to the AppComponentImpl constructor.
     */
    public static AppComponentImpl newComponent(AppStateSource preferences,
                                                SearchState sessionStore,
                                                SearchState2 searchState2, CameraState clock,
                                                NavigationLocationSource logger,
                                                SavedPlacesStateHolder savedPlacesStateHolder,
                                                RoutingDataSource analytics,
                                                LocationWaitStateHolder imageLoader,
                                                SettingsState repository,
                                                PoiDetailsState scheduler, ConfigState cache,
                                                DeviceStateProvider taskQueue,
                                                UserSessionState syncHelper,
                                                OfflineRouteProvider appState,
                                                IndoorState storage,
                                                AddPlaceArguments authenticator,
                                                PickedLocationState sessionTracker,
                                                OfflineDownloadState networkClient,
                                                LayersState configStore,
                                                PtRouteStateSource profileStore,
                                                ProfileStateHolder navigator,
                                                ContributionsStore sessionManager,
                                                HistoryPlacesProvider historyPlacesProvider,
                                                ActionDispatcher dispatcher,
                                                BundleSearchState bundleSearchState,
                                                ReviewStateProvider reviewStateProvider,
                                                AirPollutionOverlayState airPollutionOverlayState,
                                                PoiImageState poiImageState,
                                                SnapshotState snapshotState,
                                                AppOpenSuggestionStore appOpenSuggestionStore,
                                                NotificationSource notificationSource,
                                                PoiReviewView poiReviewView,
                                                ExploreFeedStateProvider exploreFeedStateProvider,
                                                PoiPostsStateProvider poiPostsStateProvider,
                                                NavigationStateProvider navigationStateProvider,
                                                PickedLocationStateHolder pickedLocationStateHolder,
                                                NavigationStoryProvider navigationStoryProvider,
                                                NavigationViewsStateProvider navigationViewsStateProvider,
                                                PoiStateProvider poiStateProvider,
                                                NavigationStateHolder navigationStateHolder,
                                                NavigationStateHolder3 navigationStateHolder3,
                                                NavigationStateHolder2 navigationStateHolder2,
                                                PicInPicStateHolder picInPicStateHolder,
                                                PoiListStateHolder poiListStateHolder,
                                                PoiProductMenuStore poiProductMenuStore,
                                                FacilitiesStateProvider facilitiesStateProvider,
                                                PoiPhoneStateProvider poiPhoneStateProvider,
                                                PoiQuestionStateHolder poiQuestionStateHolder,
                                                RouteProgressState routeProgressState,
                                                SearchPoiStateProvider searchPoiStateProvider,
                                                FeedbackStateHolder feedbackStateHolder,
                                                ExploreStateProvider exploreStateProvider,
                                                AppStateProvider appStateProvider,
                                                StateHolder stateHolder,
                                                NavigationOffRouteStateProvider navigationOffRouteStateProvider,
                                                CommuneStateHolder communeStateHolder,
                                                PublicPlaceCategoriesStateHolder publicPlaceCategoriesStateHolder,
                                                PublicPlaceCategoryStateHolder publicPlaceCategoryStateHolder,
                                                NavigationServiceStateHolder navigationServiceStateHolder,
                                                StateProvider2 stateProvider2,
                                                StateProvider stateProvider,
                                                DashboardStateHolder dashboardStateHolder,
                                                GnssIntegrityStateHolder gnssIntegrityStateHolder,
                                                HasAskState hasAskState,
                                                ScreenStateProvider screenStateProvider,
                                                TasterStateProvider tasterStateProvider) {
        // Every parameter has a distinct type, so swapping two arguments compiles only when each
        // type is assignable to the other's parameter.
        return new AppComponentImpl(preferences, sessionStore, searchState2, clock, logger,
                savedPlacesStateHolder, analytics, imageLoader, repository, scheduler, cache,
                taskQueue, syncHelper, appState, storage, authenticator, sessionTracker,
                networkClient, configStore, profileStore, navigator, sessionManager,
                historyPlacesProvider, dispatcher, bundleSearchState, reviewStateProvider,
                airPollutionOverlayState, poiImageState, snapshotState, appOpenSuggestionStore,
                notificationSource, poiReviewView, exploreFeedStateProvider,
                poiPostsStateProvider, navigationStateProvider, pickedLocationStateHolder,
                navigationStoryProvider, navigationViewsStateProvider, poiStateProvider,
                navigationStateHolder, navigationStateHolder3, navigationStateHolder2,
                picInPicStateHolder, poiListStateHolder, poiProductMenuStore,
                facilitiesStateProvider, poiPhoneStateProvider, poiQuestionStateHolder,
                routeProgressState, searchPoiStateProvider, feedbackStateHolder,
                exploreStateProvider, appStateProvider, stateHolder,
                navigationOffRouteStateProvider, communeStateHolder,
                publicPlaceCategoriesStateHolder, publicPlaceCategoryStateHolder,
                navigationServiceStateHolder, stateProvider2, stateProvider, dashboardStateHolder,
                gnssIntegrityStateHolder, hasAskState, screenStateProvider,
                tasterStateProvider);
    }
}
