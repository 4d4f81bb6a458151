/*
 * Holds the app's store instances and connects them to an ActionDispatcher. The constructor keeps
 * 25 of its 66 arguments in fields and casts 64 of them to BaseRequest to register them with the
 * dispatcher. The two it does not register are the dispatcher itself and the
 * NavigationOffRouteStateProvider. The getters return the kept instances as they are, and register
 * and unregister pass MapEventHandler listeners through to the dispatcher. Because registration
 * runs in the constructor, each new instance registers its stores again.
 */
package app.res;

import app.data.repository.ActionDispatcher;
import app.data.repository.MapEventHandler;
import app.commune.state.CommuneStateHolder;
import app.history4.AppStateSource;

import app.store.AddPlaceArguments;
import app.store.AirPollutionOverlayState;
import app.store.AppOpenSuggestionStore;
import app.store.AppStateProvider;
import app.store.BaseRequest;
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

public class AppComponentImpl implements AppComponent {
    /**
     * Field names follow the factory's parameter names rather than the types, for example cache
     * holds the ConfigState and scheduler the PoiDetailsState, so read each field by its type.
     */
    private final AppStateSource preferences;
    private final CameraState clock;
    private final NavigationLocationSource logger;
    private final RoutingDataSource analytics;
    private final PoiDetailsState scheduler;
    private final ConfigState cache;
    private final SettingsState repository;
    private final DeviceStateProvider taskQueue;
    private final UserSessionState syncHelper;
    private final IndoorState storage;
    private final OfflineDownloadState networkClient;
    private final ProfileStateHolder navigator;
    /**
     * Receives the snapshotState argument under a different name.
     */
    private final SnapshotState eventBus;
    /**
     * Receives the routeProgressState argument.
     */
    private final RouteProgressState logSink;
    /**
     * Receives the searchPoiStateProvider argument.
     */
    private final SearchPoiStateProvider contextHolder;
    /**
     * Holds the LayersState, which is not the object getConfigStore returns.
     */
    private final LayersState configStore;
    private final ActionDispatcher dispatcher;
    /**
     * Receives the poiImageState argument.
     */
    private final PoiImageState notifier;

    /**
     * Returns the ConfigState reference stored in cache at construction, so every caller gets the
     * same store object.
     */
    @Override
    public ConfigState getConfigStore() {
        return cache;
    }

    /**
     * Returns the PoiDetailsState held in scheduler.
     */
    @Override
    public PoiDetailsState getPoiStore() {
        return scheduler;
    }

    /**
     * Returns the SettingsState held in repository.
     */
    @Override
    public SettingsState getSettingsStore() {
        return repository;
    }

    /**
     * Returns the AppStateSource held in preferences, the first store registered with the
     * dispatcher.
     */
    @Override
    public AppStateSource getAppStateStore() {
        return preferences;
    }

    /**
     * Returns the OfflineDownloadState held in networkClient.
     */
    @Override
    public OfflineDownloadState getOfflineDownloadStore() {
        return networkClient;
    }

    /**
     * Returns the NavigationLocationSource held in logger.
     */
    @Override
    public NavigationLocationSource getLocationStore() {
        return logger;
    }

    /**
     * Returns the ProfileStateHolder held in navigator, not the field named profileStore.
     */
    @Override
    public ProfileStateHolder getProfileStore() {
        return navigator;
    }

    /**
     * Returns the RoutingDataSource held in analytics.
     */
    @Override
    public RoutingDataSource getRoutingStore() {
        return analytics;
    }

    /**
     * Passes the handler to the dispatcher's removeListener, the counterpart of register.
     */
    @Override
    public void unregister(MapEventHandler task) {
        dispatcher.removeListener(task);
    }

    /**
     * Passes the handler to addListener on the same dispatcher the stores were registered with.
     */
    @Override
    public void register(MapEventHandler task) {
        dispatcher.addListener(task);
    }

    /**
     * Returns the CameraState held in clock.
     */
    @Override
    public CameraState getCameraStore() {
        return clock;
    }

    /**
     * Returns the PtRouteStateSource held in profileStore.
     */
    @Override
    public PtRouteStateSource getPtRouteStore() {
        return profileStore;
    }

    /**
     * Returns the UserSessionState held in syncHelper.
     */
    @Override
    public UserSessionState getUserStore() {
        return syncHelper;
    }

    /**
     * Returns the IndoorState held in storage.
     */
    @Override
    public IndoorState getIndoorStore() {
        return storage;
    }

    /**
     * Returns the DeviceStateProvider held in taskQueue.
     */
    @Override
    public DeviceStateProvider getDeviceStateStore() {
        return taskQueue;
    }

    private final PtRouteStateSource profileStore;
    private final LocationWaitStateHolder imageLoader;
    /**
     * These four fields are not final, but in this file they are assigned only in the constructor.
     */
    private AddPlaceArguments authenticator;
    private PickedLocationState sessionTracker;
    private ContributionsStore sessionManager;
    private OfflineRouteProvider appState;
    private final SearchState sessionStore;

    /**
     * Public, so it can be called directly as well as through AppComponentFactory.newComponent. Of
     * its arguments, 41 are not kept in fields and are used only for registration, if at all.
     */
    public AppComponentImpl(AppStateSource preferences,
                            SearchState sessionStore,
                            SearchState2 searchState2, CameraState clock,
                            NavigationLocationSource logger,
                            SavedPlacesStateHolder savedPlacesStateHolder,
                            RoutingDataSource analytics,
                            LocationWaitStateHolder imageLoader,
                            SettingsState repository, PoiDetailsState scheduler,
                            ConfigState cache, DeviceStateProvider taskQueue,
                            UserSessionState syncHelper,
                            OfflineRouteProvider appState, IndoorState storage,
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
        // All fields are set before the first registerStore call, so the component is fully
        // populated even if a cast below fails.
        this.preferences = preferences;
        this.sessionStore = sessionStore;
        this.clock = clock;
        this.logger = logger;
        this.analytics = analytics;
        this.imageLoader = imageLoader;
        this.scheduler = scheduler;
        this.cache = cache;
        this.appState = appState;
        this.authenticator = authenticator;
        this.sessionTracker = sessionTracker;
        this.configStore = configStore;
        this.sessionManager = sessionManager;
        this.dispatcher = dispatcher;
        this.repository = repository;
        this.taskQueue = taskQueue;
        this.syncHelper = syncHelper;
        this.storage = storage;
        this.networkClient = networkClient;
        this.profileStore = profileStore;
        this.navigator = navigator;
        this.notifier = poiImageState;
        this.eventBus = snapshotState;
        this.logSink = routeProgressState;
        this.contextHolder = searchPoiStateProvider;
        // Each cast is checked at run time. A non-BaseRequest argument throws ClassCastException
        // and stops the constructor after the earlier stores are already registered. A null
        // argument passes the cast unchanged. Registration follows the order of these calls, not
        // the parameter order.
        dispatcher.registerStore((BaseRequest) preferences);
        dispatcher.registerStore((BaseRequest) clock);
        dispatcher.registerStore((BaseRequest) logger);
        dispatcher.registerStore((BaseRequest) sessionStore);
        dispatcher.registerStore((BaseRequest) searchState2);
        dispatcher.registerStore((BaseRequest) savedPlacesStateHolder);
        dispatcher.registerStore((BaseRequest) analytics);
        dispatcher.registerStore((BaseRequest) imageLoader);
        dispatcher.registerStore((BaseRequest) appState);
        dispatcher.registerStore((BaseRequest) repository);
        dispatcher.registerStore((BaseRequest) scheduler);
        // The PoiQuestionStateHolder is registered here, between the PoiDetailsState and the
        // ConfigState, well ahead of its place in the parameter list.
        dispatcher.registerStore((BaseRequest) poiQuestionStateHolder);
        dispatcher.registerStore((BaseRequest) cache);
        dispatcher.registerStore((BaseRequest) taskQueue);
        dispatcher.registerStore((BaseRequest) syncHelper);
        dispatcher.registerStore((BaseRequest) storage);
        dispatcher.registerStore((BaseRequest) authenticator);
        dispatcher.registerStore((BaseRequest) sessionTracker);
        dispatcher.registerStore((BaseRequest) networkClient);
        dispatcher.registerStore((BaseRequest) configStore);
        dispatcher.registerStore((BaseRequest) profileStore);
        dispatcher.registerStore((BaseRequest) navigator);
        dispatcher.registerStore((BaseRequest) sessionManager);
        dispatcher.registerStore((BaseRequest) bundleSearchState);
        dispatcher.registerStore((BaseRequest) reviewStateProvider);
        dispatcher.registerStore((BaseRequest) airPollutionOverlayState);
        dispatcher.registerStore((BaseRequest) snapshotState);
        dispatcher.registerStore((BaseRequest) poiImageState);
        dispatcher.registerStore((BaseRequest) historyPlacesProvider);
        dispatcher.registerStore((BaseRequest) appOpenSuggestionStore);
        dispatcher.registerStore((BaseRequest) notificationSource);
        dispatcher.registerStore((BaseRequest) poiReviewView);
        dispatcher.registerStore((BaseRequest) exploreFeedStateProvider);
        dispatcher.registerStore((BaseRequest) poiPostsStateProvider);
        dispatcher.registerStore((BaseRequest) navigationStateProvider);
        dispatcher.registerStore((BaseRequest) pickedLocationStateHolder);
        dispatcher.registerStore((BaseRequest) navigationStoryProvider);
        dispatcher.registerStore((BaseRequest) picInPicStateHolder);
        dispatcher.registerStore((BaseRequest) navigationViewsStateProvider);
        dispatcher.registerStore((BaseRequest) poiStateProvider);
        dispatcher.registerStore((BaseRequest) navigationStateHolder);
        dispatcher.registerStore((BaseRequest) navigationStateHolder3);
        dispatcher.registerStore((BaseRequest) navigationStateHolder2);
        dispatcher.registerStore((BaseRequest) poiListStateHolder);
        dispatcher.registerStore((BaseRequest) poiProductMenuStore);
        dispatcher.registerStore((BaseRequest) facilitiesStateProvider);
        dispatcher.registerStore((BaseRequest) poiPhoneStateProvider);
        dispatcher.registerStore((BaseRequest) routeProgressState);
        dispatcher.registerStore((BaseRequest) searchPoiStateProvider);
        dispatcher.registerStore((BaseRequest) feedbackStateHolder);
        dispatcher.registerStore((BaseRequest) exploreStateProvider);
        dispatcher.registerStore((BaseRequest) appStateProvider);
        dispatcher.registerStore((BaseRequest) stateHolder);
        dispatcher.registerStore((BaseRequest) communeStateHolder);
        dispatcher.registerStore((BaseRequest) publicPlaceCategoriesStateHolder);
        dispatcher.registerStore((BaseRequest) publicPlaceCategoryStateHolder);
        dispatcher.registerStore((BaseRequest) navigationServiceStateHolder);
        dispatcher.registerStore((BaseRequest) stateProvider2);
        dispatcher.registerStore((BaseRequest) stateProvider);
        dispatcher.registerStore((BaseRequest) dashboardStateHolder);
        dispatcher.registerStore((BaseRequest) gnssIntegrityStateHolder);
        dispatcher.registerStore((BaseRequest) hasAskState);
        dispatcher.registerStore((BaseRequest) screenStateProvider);
        // Last registration; the NavigationOffRouteStateProvider argument appears in no
        // registerStore call and in no field.
        dispatcher.registerStore((BaseRequest) tasterStateProvider);
    }
}
