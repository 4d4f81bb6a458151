package app.mapscreen;

import i3.e_2;
import i3.i_2;

import android.app.Application;

import app.api.ApiClient;

import app.business.action.BusinessActionCreator;
import app.camera.CameraActions;
import app.commune.state.CommuneStateHolder;
import app.component.factory.GenericWebViewActor;
import app.config.presenter.AppInitPresenter;
import app.config.presenter.VoiceConfigPresenter;
import app.config2.ExploreFeedActor;
import app.contributions.ContributionsViewModel;
import app.data.repository.NavigationRepositories;
import app.deeplink.DeepLinkHandler;
import app.deeplink3.DeepLinkRouter;
import app.deeplink4.DeepLinkParser;
import app.discover.action.DiscoverActor;
import app.domain.RalnoRixPresenter;
import app.explore.ExploreListingsViewModel;
import app.factory.RecenterActionCreator;
import app.geo.StringResolver;
import app.history2.HistoryPlaceManager;
import app.history4.AppStateSource;
import app.location3.AppNavigationActions;
import app.location3.TempStateActions;
import app.login.ProfileActor;
import app.login.SessionRefreshInteractor;
import app.navigation.session.RouteFeedbackViewModel;
import app.navigation2.NavigationStateActions;
import app.navigation2.RoutePresenter;
import app.navigation2.RoutingActions;
import app.lanrato.LanraToActor;
import app.offline.SettingsActor;
import app.radio.LocationTelemetry;
import app.receivers.ConnectivityChecker;
import app.receivers.MapUrlConfig;
import app.res.AppComponent;
import app.routing.GetSavedPlacesActionCreator;
import app.routing.SavedPlacesViewModel;
import app.search3.LatLngEntityMapper;
import app.store.AddPlaceArguments;
import app.store.AppStateProvider;
import app.store.CameraState;
import app.store.ConfigState;
import app.store.ContributionsStore;
import app.store.DashboardStateHolder;
import app.store.DeviceStateProvider;
import app.store.ExploreFeedStateProvider;
import app.store.LayersState;
import app.store.LocationWaitStateHolder;
import app.store.NavigationLocationSource;
import app.store.PoiDetailsState;
import app.store.RoutingDataSource;
import app.store.SavedPlacesStateHolder;
import app.store.SettingsState;
import app.store.UserSessionState;
import app.support.SupportChatActions;

import layers.MapLayersPresenter;

/**
 * Every get() returns a new NavigationViewModel. It is built from 56 constructor values, and a
 * LocationTelemetry is set afterwards through RouteInjector. Nothing is cached, so two calls give
 * two separate models, and each call reads every source again.
 */
public final class MainFactory implements e_2<NavigationViewModel> {
    /**
     * Field declaration order differs from constructor order and has no effect. What counts is the
     * position each field takes in get().
     */
    private final i_2<Application> application;
    private final i_2<ContributionsViewModel> poiRepository;
    private final i_2<ExploreFeedActor> featureFlags;
    private final i_2<AppInitPresenter> splashScreenRouter;
    private final i_2<RouteFeedbackViewModel> markerFactory;
    private final i_2<CameraActions> mapBoundsProvider;
    private final i_2<CommuneStateHolder> infoBoxPresentableStateMerger;
    private final i_2<AddPlaceArguments> childKeyProvider;
    private final i_2<GenericWebViewActor> profileRepository;
    private final i_2<ConnectivityChecker> navController;
    private final i_2<AppStateProvider> favoriteRepository;
    private final i_2<RoutingDataSource> recentRepository;
    private final i_2<LatLngEntityMapper> mapMenuUseCase;
    private final i_2<DeviceStateProvider> ralnoRixHelper;
    private final i_2<MapUrlConfig> editPoiUseCase;
    private final i_2<SessionRefreshInteractor> exploreMenuUseCase;
    private final i_2<ApiClient> fixTileLayers;
    private final i_2<DiscoverActor> getCurrentFilters;
    private final i_2<RoutePresenter> getDataSyncJobUseCase;
    private final i_2<SupportChatActions> getLifecycle;
    /**
     * getLog is the only source not passed to newInstance. get() hands its value to RouteInjector
     * instead.
     */
    private final i_2<LocationTelemetry> getLog;
    private final i_2<DeepLinkParser> getState;
    private final i_2<DeepLinkHandler> handle;
    private final i_2<CameraState> history;
    private final i_2<ConfigState> internetUseCase;
    private final i_2<LocationWaitStateHolder> isInitialized;
    private final i_2<ContributionsStore> language;
    private final i_2<SettingsState> mapMenu;
    private final i_2<LayersState> mapScreenInteractor;
    private final i_2<NavigationLocationSource> clearDownloadGeoUtilsStatusUseCase;
    private final i_2<MapLayersPresenter> next;
    /**
     * This field is a FeatureToggleManager source and is separate from the static newInstance
     * method. get() reads it as the 47th argument, which arrives as readFileAsBase64UseCase.
     */
    private final i_2<FeatureToggleManager> newInstance;
    private final i_2<BusinessActionCreator> nextIntent;
    private final i_2<ExploreListingsViewModel> onTranslate;
    private final i_2<LanraToActor> order;
    private final i_2<PoiDetailsState> originalUrl;
    private final i_2<NavigationRepositories> prevIntent;
    private final i_2<NavigationStateActions> reduce;
    private final i_2<SavedPlacesStateHolder> remoteConfig;
    private final i_2<DeepLinkRouter> removeLayer;
    private final i_2<RalnoRixPresenter> router;
    private final i_2<AppComponent> routerProvider;
    private final i_2<UserSessionState> save;
    private final i_2<RoutingActions> selectRoute;
    private final i_2<AppNavigationActions> selectNavigationState;
    private final i_2<SettingsActor> share;
    private final i_2<RecenterActionCreator> store;
    private final i_2<TempStateActions> takeScreenshot;
    private final i_2<AppStateSource> trackingHelper;
    private final i_2<VoiceConfigPresenter> trackingURLBuilder;
    private final i_2<DashboardStateHolder> unregisterReceiver;
    private final i_2<StringResolver> updateLocation;
    private final i_2<SavedPlacesViewModel> infoBoxMode;
    private final i_2<ExploreFeedStateProvider> infoBoxModeProcessor;
    private final i_2<GetSavedPlacesActionCreator> restartGeoUtilsDownloader;
    /**
     * The config field holds a ProfileActor and feeds position 24. The newInstance parameter also
     * named config is the AppComponent at position 2.
     */
    private final i_2<ProfileActor> config;
    private final i_2<HistoryPlaceManager> ralnoRixUseCase;

    /**
     * Each of the 57 parameter types occurs exactly once. A misplaced argument in create, this
     * constructor or get() therefore fails to compile instead of wiring the wrong object.
     * Parameter and field names carry no meaning for the wiring; only types and positions do.
     */
    private MainFactory(i_2<Application> application, i_2<AppComponent> routerProvider, i_2<SettingsState> mapMenu, i_2<StringResolver> updateLocation, i_2<RoutePresenter> getDataSyncJobUseCase, i_2<ConnectivityChecker> navController, i_2<TempStateActions> takeScreenshot, i_2<NavigationRepositories> prevIntent, i_2<SettingsActor> share, i_2<RoutingActions> selectRoute, i_2<GetSavedPlacesActionCreator> restartGeoUtilsDownloader, i_2<VoiceConfigPresenter> trackingURLBuilder, i_2<LatLngEntityMapper> mapMenuUseCase, i_2<SessionRefreshInteractor> exploreMenuUseCase, i_2<CameraActions> mapBoundsProvider, i_2<RalnoRixPresenter> router, i_2<UserSessionState> save, i_2<MapLayersPresenter> next, i_2<LayersState> mapScreenInteractor, i_2<AppInitPresenter> splashScreenRouter, i_2<NavigationStateActions> reduce, i_2<AppNavigationActions> selectNavigationState, i_2<PoiDetailsState> originalUrl, i_2<ProfileActor> config, i_2<RoutingDataSource> recentRepository, i_2<NavigationLocationSource> clearDownloadGeoUtilsStatusUseCase, i_2<LocationWaitStateHolder> isInitialized, i_2<ContributionsStore> language, i_2<ContributionsViewModel> poiRepository, i_2<ExploreFeedActor> featureFlags, i_2<DiscoverActor> getCurrentFilters, i_2<RouteFeedbackViewModel> markerFactory, i_2<HistoryPlaceManager> ralnoRixUseCase, i_2<DeviceStateProvider> ralnoRixHelper, i_2<RecenterActionCreator> store, i_2<ConfigState> internetUseCase, i_2<DashboardStateHolder> unregisterReceiver, i_2<GenericWebViewActor> profileRepository, i_2<AddPlaceArguments> childKeyProvider, i_2<ExploreListingsViewModel> onTranslate, i_2<SavedPlacesViewModel> infoBoxMode, i_2<BusinessActionCreator> nextIntent, i_2<MapUrlConfig> editPoiUseCase, i_2<DeepLinkRouter> removeLayer, i_2<ApiClient> fixTileLayers, i_2<CameraState> history, i_2<FeatureToggleManager> newInstance, i_2<AppStateSource> trackingHelper, i_2<ExploreFeedStateProvider> infoBoxModeProcessor, i_2<AppStateProvider> favoriteRepository, i_2<DeepLinkHandler> handle, i_2<DeepLinkParser> getState, i_2<SupportChatActions> getLifecycle, i_2<CommuneStateHolder> infoBoxPresentableStateMerger, i_2<LanraToActor> order, i_2<SavedPlacesStateHolder> remoteConfig, i_2<LocationTelemetry> getLog) {
        this.application = application;
        this.routerProvider = routerProvider;
        this.mapMenu = mapMenu;
        this.updateLocation = updateLocation;
        this.getDataSyncJobUseCase = getDataSyncJobUseCase;
        this.navController = navController;
        this.takeScreenshot = takeScreenshot;
        this.prevIntent = prevIntent;
        this.share = share;
        this.selectRoute = selectRoute;
        this.restartGeoUtilsDownloader = restartGeoUtilsDownloader;
        this.trackingURLBuilder = trackingURLBuilder;
        this.mapMenuUseCase = mapMenuUseCase;
        this.exploreMenuUseCase = exploreMenuUseCase;
        this.mapBoundsProvider = mapBoundsProvider;
        this.router = router;
        this.save = save;
        this.next = next;
        this.mapScreenInteractor = mapScreenInteractor;
        this.splashScreenRouter = splashScreenRouter;
        this.reduce = reduce;
        this.selectNavigationState = selectNavigationState;
        this.originalUrl = originalUrl;
        this.config = config;
        this.recentRepository = recentRepository;
        this.clearDownloadGeoUtilsStatusUseCase = clearDownloadGeoUtilsStatusUseCase;
        this.isInitialized = isInitialized;
        this.language = language;
        this.poiRepository = poiRepository;
        this.featureFlags = featureFlags;
        this.getCurrentFilters = getCurrentFilters;
        this.markerFactory = markerFactory;
        this.ralnoRixUseCase = ralnoRixUseCase;
        this.ralnoRixHelper = ralnoRixHelper;
        this.store = store;
        this.internetUseCase = internetUseCase;
        this.unregisterReceiver = unregisterReceiver;
        this.profileRepository = profileRepository;
        this.childKeyProvider = childKeyProvider;
        this.onTranslate = onTranslate;
        this.infoBoxMode = infoBoxMode;
        this.nextIntent = nextIntent;
        this.editPoiUseCase = editPoiUseCase;
        this.removeLayer = removeLayer;
        this.fixTileLayers = fixTileLayers;
        this.history = history;
        this.newInstance = newInstance;
        this.trackingHelper = trackingHelper;
        this.infoBoxModeProcessor = infoBoxModeProcessor;
        this.favoriteRepository = favoriteRepository;
        this.handle = handle;
        this.getState = getState;
        this.getLifecycle = getLifecycle;
        this.infoBoxPresentableStateMerger = infoBoxPresentableStateMerger;
        this.order = order;
        this.remoteConfig = remoteConfig;
        this.getLog = getLog;
    }

    /**
     * The parameter order here must match the constructor's. Because every type is distinct,
     * reordering one and not the other fails to compile.
     */
    public static MainFactory create(i_2<Application> application, i_2<AppComponent> routerProvider, i_2<SettingsState> mapMenu, i_2<StringResolver> updateLocation, i_2<RoutePresenter> getDataSyncJobUseCase, i_2<ConnectivityChecker> navController, i_2<TempStateActions> takeScreenshot, i_2<NavigationRepositories> prevIntent, i_2<SettingsActor> share, i_2<RoutingActions> selectRoute, i_2<GetSavedPlacesActionCreator> restartGeoUtilsDownloader, i_2<VoiceConfigPresenter> trackingURLBuilder, i_2<LatLngEntityMapper> mapMenuUseCase, i_2<SessionRefreshInteractor> exploreMenuUseCase, i_2<CameraActions> mapBoundsProvider, i_2<RalnoRixPresenter> router, i_2<UserSessionState> save, i_2<MapLayersPresenter> next, i_2<LayersState> mapScreenInteractor, i_2<AppInitPresenter> splashScreenRouter, i_2<NavigationStateActions> reduce, i_2<AppNavigationActions> selectNavigationState, i_2<PoiDetailsState> originalUrl, i_2<ProfileActor> config, i_2<RoutingDataSource> recentRepository, i_2<NavigationLocationSource> clearDownloadGeoUtilsStatusUseCase, i_2<LocationWaitStateHolder> isInitialized, i_2<ContributionsStore> language, i_2<ContributionsViewModel> poiRepository, i_2<ExploreFeedActor> featureFlags, i_2<DiscoverActor> getCurrentFilters, i_2<RouteFeedbackViewModel> markerFactory, i_2<HistoryPlaceManager> ralnoRixUseCase, i_2<DeviceStateProvider> ralnoRixHelper, i_2<RecenterActionCreator> store, i_2<ConfigState> internetUseCase, i_2<DashboardStateHolder> unregisterReceiver, i_2<GenericWebViewActor> profileRepository, i_2<AddPlaceArguments> childKeyProvider, i_2<ExploreListingsViewModel> onTranslate, i_2<SavedPlacesViewModel> infoBoxMode, i_2<BusinessActionCreator> nextIntent, i_2<MapUrlConfig> editPoiUseCase, i_2<DeepLinkRouter> removeLayer, i_2<ApiClient> fixTileLayers, i_2<CameraState> history, i_2<FeatureToggleManager> newInstance, i_2<AppStateSource> trackingHelper, i_2<ExploreFeedStateProvider> infoBoxModeProcessor, i_2<AppStateProvider> favoriteRepository, i_2<DeepLinkHandler> handle, i_2<DeepLinkParser> getState, i_2<SupportChatActions> getLifecycle, i_2<CommuneStateHolder> infoBoxPresentableStateMerger, i_2<LanraToActor> order, i_2<SavedPlacesStateHolder> remoteConfig, i_2<LocationTelemetry> getLog) {
        // All 57 values are passed through unchanged and in constructor order. No value is checked
        // for null here or in the constructor.
        MainFactory mainFactory = new MainFactory(application, routerProvider, mapMenu, updateLocation, getDataSyncJobUseCase, navController, takeScreenshot, prevIntent, share, selectRoute, restartGeoUtilsDownloader, trackingURLBuilder, mapMenuUseCase, exploreMenuUseCase, mapBoundsProvider, router, save, next, mapScreenInteractor, splashScreenRouter, reduce, selectNavigationState, originalUrl, config, recentRepository, clearDownloadGeoUtilsStatusUseCase, isInitialized, language, poiRepository, featureFlags, getCurrentFilters, markerFactory, ralnoRixUseCase, ralnoRixHelper, store, internetUseCase, unregisterReceiver, profileRepository, childKeyProvider, onTranslate, infoBoxMode, nextIntent, editPoiUseCase, removeLayer, fixTileLayers, history, newInstance, trackingHelper, infoBoxModeProcessor, favoriteRepository, handle, getState, getLifecycle, infoBoxPresentableStateMerger, order, remoteConfig, getLog);
        return mainFactory;
    }

    /**
     * Takes 56 values, and LocationTelemetry is not among them. A model built by calling this
     * directly gets no analytics from this method. Go through get(), or call RouteInjector.inject
     * afterwards.
     */
    public static NavigationViewModel newInstance(Application application, AppComponent config, SettingsState brandingConfig, StringResolver stringResolver, RoutePresenter selectNavigationStateUseCase, ConnectivityChecker tracker, TempStateActions startUpdateLocationUseCase, NavigationRepositories loyaltyClubRepository, SettingsActor loyaltyClubRequestOTPUseCase, RoutingActions loginOTPUseCase, GetSavedPlacesActionCreator restartGeoUtilsDownloaderUseCase, VoiceConfigPresenter trackingURLBuilder, LatLngEntityMapper calculateBackNavigationUseCase, SessionRefreshInteractor exploreMenuUseCase, CameraActions getMapBoundsUseCase, RalnoRixPresenter selectDirectionUseCase, UserSessionState proceedPayApiUseCase, MapLayersPresenter getCurrentTokenUseCase, LayersState bookingSystem, AppInitPresenter bookingGuidelineUseCase, NavigationStateActions showCountDownTimerUseCase, AppNavigationActions clientCreditUseCase, PoiDetailsState addCreditToPlayersStoreUseCase, ProfileActor removeSelectedSeatsUseCase, RoutingDataSource saveBookingResponseUseCase, NavigationLocationSource checkCreditBeforeRequestSeatUseCase, LocationWaitStateHolder getLastBookedPlayersUseCase, ContributionsStore getFinalPriceUseCase, ContributionsViewModel cancelBookingUseCase, ExploreFeedActor finalizeFailedPayUseCase, DiscoverActor updateBookingStatusUseCase, RouteFeedbackViewModel showWinningClubServices, HistoryPlaceManager submitFeedbackUseCase, DeviceStateProvider showLuckyReward, RecenterActionCreator showClients, ConfigState loadClubPageUseCase, DashboardStateHolder mapDashboardBeforeSubmitFeedBackUseCase, GenericWebViewActor mapDashboardReceivedVisitFeedBackUseCase, AddPlaceArguments mapDashboardAfterSubmitFeedBackUseCase, ExploreListingsViewModel mapDashboardPendingFeedBackModelMapper, SavedPlacesViewModel addTradeInfoUseCase, BusinessActionCreator getContractInfoUseCase, MapUrlConfig signLicenseUseCase, DeepLinkRouter getPreviousContractsUseCase, ApiClient parseContractPdfUseCase, CameraState postFeedbackUseCase, FeatureToggleManager readFileAsBase64UseCase, AppStateSource postContractUseCase, ExploreFeedStateProvider getCurrentFeedbackToGiveUseCase, AppStateProvider resolveOpenedPocketViewModel, DeepLinkHandler loadListOfPocketUseCase, DeepLinkParser loadBookedTripsUseCase, SupportChatActions subscribeToLocationUpdateUseCase, CommuneStateHolder pocketMenuMapper, LanraToActor getBookingsUseCase, SavedPlacesStateHolder bookingDetailMapper) {
        // Values reach the NavigationViewModel constructor in exactly the order they arrive here.
        NavigationViewModel navigationViewModel = new NavigationViewModel(application, config, brandingConfig, stringResolver, selectNavigationStateUseCase, tracker, startUpdateLocationUseCase, loyaltyClubRepository, loyaltyClubRequestOTPUseCase, loginOTPUseCase, restartGeoUtilsDownloaderUseCase, trackingURLBuilder, calculateBackNavigationUseCase, exploreMenuUseCase, getMapBoundsUseCase, selectDirectionUseCase, proceedPayApiUseCase, getCurrentTokenUseCase, bookingSystem, bookingGuidelineUseCase, showCountDownTimerUseCase, clientCreditUseCase, addCreditToPlayersStoreUseCase, removeSelectedSeatsUseCase, saveBookingResponseUseCase, checkCreditBeforeRequestSeatUseCase, getLastBookedPlayersUseCase, getFinalPriceUseCase, cancelBookingUseCase, finalizeFailedPayUseCase, updateBookingStatusUseCase, showWinningClubServices, submitFeedbackUseCase, showLuckyReward, showClients, loadClubPageUseCase, mapDashboardBeforeSubmitFeedBackUseCase, mapDashboardReceivedVisitFeedBackUseCase, mapDashboardAfterSubmitFeedBackUseCase, mapDashboardPendingFeedBackModelMapper, addTradeInfoUseCase, getContractInfoUseCase, signLicenseUseCase, getPreviousContractsUseCase, parseContractPdfUseCase, postFeedbackUseCase, readFileAsBase64UseCase, postContractUseCase, getCurrentFeedbackToGiveUseCase, resolveOpenedPocketViewModel, loadListOfPocketUseCase, loadBookedTripsUseCase, subscribeToLocationUpdateUseCase, pocketMenuMapper, getBookingsUseCase, bookingDetailMapper);
        return navigationViewModel;
    }

    @Override
    public NavigationViewModel get() {
        // Java evaluates these arguments left to right, so each of the 56 sources has get() called
        // exactly once per model, in this order. Arguments match by position and type, never by
        // name. For example, the third is a SettingsState read from mapMenu, and it arrives in
        // newInstance as brandingConfig. If any get() throws, the exception leaves this method and
        // no model is returned.
        NavigationViewModel instance = newInstance(this.application.get(), this.routerProvider.get(), this.mapMenu.get(), this.updateLocation.get(), this.getDataSyncJobUseCase.get(), this.navController.get(), this.takeScreenshot.get(), this.prevIntent.get(), this.share.get(), this.selectRoute.get(), this.restartGeoUtilsDownloader.get(), this.trackingURLBuilder.get(), this.mapMenuUseCase.get(), this.exploreMenuUseCase.get(), this.mapBoundsProvider.get(), this.router.get(), this.save.get(), this.next.get(), this.mapScreenInteractor.get(), this.splashScreenRouter.get(), this.reduce.get(), this.selectNavigationState.get(), this.originalUrl.get(), this.config.get(), this.recentRepository.get(), this.clearDownloadGeoUtilsStatusUseCase.get(), this.isInitialized.get(), this.language.get(), this.poiRepository.get(), this.featureFlags.get(), this.getCurrentFilters.get(), this.markerFactory.get(), this.ralnoRixUseCase.get(), this.ralnoRixHelper.get(), this.store.get(), this.internetUseCase.get(), this.unregisterReceiver.get(), this.profileRepository.get(), this.childKeyProvider.get(), this.onTranslate.get(), this.infoBoxMode.get(), this.nextIntent.get(), this.editPoiUseCase.get(), this.removeLayer.get(), this.fixTileLayers.get(), this.history.get(), this.newInstance.get(), this.trackingHelper.get(), this.infoBoxModeProcessor.get(), this.favoriteRepository.get(), this.handle.get(), this.getState.get(), this.getLifecycle.get(), this.infoBoxPresentableStateMerger.get(), this.order.get(), this.remoteConfig.get());
        // analytics is assigned only after the constructor returns, so code run inside the
        // NavigationViewModel constructor sees it unassigned. getLog.get() is therefore called
        // last, after the other 56 sources.
        RouteInjector.inject(instance, this.getLog.get());
        // The model is returned only after inject, so callers of get() always receive it with
        // analytics already assigned from getLog.
        return instance;
    }
}
