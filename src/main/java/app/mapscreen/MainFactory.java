package app.mapscreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.app.Application;

import app.actions.ApiClient;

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
import app.mapper.LatLngEntityMapper;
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
public final class MainFactory implements Factory<NavigationViewModel> {
    /**
     * Field declaration order differs from constructor order and has no effect. What counts is the
     * position each field takes in get().
     */
    private final Provider<Application> application;
    private final Provider<ContributionsViewModel> poiRepository;
    private final Provider<ExploreFeedActor> featureFlags;
    private final Provider<AppInitPresenter> splashScreenRouter;
    private final Provider<RouteFeedbackViewModel> markerFactory;
    private final Provider<CameraActions> mapBoundsProvider;
    private final Provider<CommuneStateHolder> infoBoxPresentableStateMerger;
    private final Provider<AddPlaceArguments> childKeyProvider;
    private final Provider<GenericWebViewActor> profileRepository;
    private final Provider<ConnectivityChecker> navController;
    private final Provider<AppStateProvider> favoriteRepository;
    private final Provider<RoutingDataSource> recentRepository;
    private final Provider<LatLngEntityMapper> mapMenuUseCase;
    private final Provider<DeviceStateProvider> ralnoRixHelper;
    private final Provider<MapUrlConfig> editPoiUseCase;
    private final Provider<SessionRefreshInteractor> exploreMenuUseCase;
    private final Provider<ApiClient> fixTileLayers;
    private final Provider<DiscoverActor> getCurrentFilters;
    private final Provider<RoutePresenter> getDataSyncJobUseCase;
    private final Provider<SupportChatActions> getLifecycle;
    /**
     * getLog is the only source not passed to newInstance. get() hands its value to RouteInjector
     * instead.
     */
    private final Provider<LocationTelemetry> getLog;
    private final Provider<DeepLinkParser> getState;
    private final Provider<DeepLinkHandler> handle;
    private final Provider<CameraState> history;
    private final Provider<ConfigState> internetUseCase;
    private final Provider<LocationWaitStateHolder> isInitialized;
    private final Provider<ContributionsStore> language;
    private final Provider<SettingsState> mapMenu;
    private final Provider<LayersState> mapScreenInteractor;
    private final Provider<NavigationLocationSource> clearDownloadGeoUtilsStatusUseCase;
    private final Provider<MapLayersPresenter> next;
    /**
     * This field is a FeatureToggleManager source and is separate from the static newInstance
     * method. get() reads it as the 47th argument, which arrives as readFileAsBase64UseCase.
     */
    private final Provider<FeatureToggleManager> newInstance;
    private final Provider<BusinessActionCreator> nextIntent;
    private final Provider<ExploreListingsViewModel> onTranslate;
    private final Provider<LanraToActor> order;
    private final Provider<PoiDetailsState> originalUrl;
    private final Provider<NavigationRepositories> prevIntent;
    private final Provider<NavigationStateActions> reduce;
    private final Provider<SavedPlacesStateHolder> remoteConfig;
    private final Provider<DeepLinkRouter> removeLayer;
    private final Provider<RalnoRixPresenter> router;
    private final Provider<AppComponent> routerProvider;
    private final Provider<UserSessionState> save;
    private final Provider<RoutingActions> selectRoute;
    private final Provider<AppNavigationActions> selectNavigationState;
    private final Provider<SettingsActor> share;
    private final Provider<RecenterActionCreator> store;
    private final Provider<TempStateActions> takeScreenshot;
    private final Provider<AppStateSource> trackingHelper;
    private final Provider<VoiceConfigPresenter> trackingURLBuilder;
    private final Provider<DashboardStateHolder> unregisterReceiver;
    private final Provider<StringResolver> updateLocation;
    private final Provider<SavedPlacesViewModel> infoBoxMode;
    private final Provider<ExploreFeedStateProvider> infoBoxModeProcessor;
    private final Provider<GetSavedPlacesActionCreator> restartGeoUtilsDownloader;
    /**
     * The config field holds a ProfileActor and feeds position 24. The newInstance parameter also
     * named config is the AppComponent at position 2.
     */
    private final Provider<ProfileActor> config;
    private final Provider<HistoryPlaceManager> ralnoRixUseCase;

    /**
     * Each of the 57 parameter types occurs exactly once. A misplaced argument in create, this
     * constructor or get() therefore fails to compile instead of wiring the wrong object.
     * Parameter and field names carry no meaning for the wiring; only types and positions do.
     */
    private MainFactory(Provider<Application> application, Provider<AppComponent> routerProvider, Provider<SettingsState> mapMenu, Provider<StringResolver> updateLocation, Provider<RoutePresenter> getDataSyncJobUseCase, Provider<ConnectivityChecker> navController, Provider<TempStateActions> takeScreenshot, Provider<NavigationRepositories> prevIntent, Provider<SettingsActor> share, Provider<RoutingActions> selectRoute, Provider<GetSavedPlacesActionCreator> restartGeoUtilsDownloader, Provider<VoiceConfigPresenter> trackingURLBuilder, Provider<LatLngEntityMapper> mapMenuUseCase, Provider<SessionRefreshInteractor> exploreMenuUseCase, Provider<CameraActions> mapBoundsProvider, Provider<RalnoRixPresenter> router, Provider<UserSessionState> save, Provider<MapLayersPresenter> next, Provider<LayersState> mapScreenInteractor, Provider<AppInitPresenter> splashScreenRouter, Provider<NavigationStateActions> reduce, Provider<AppNavigationActions> selectNavigationState, Provider<PoiDetailsState> originalUrl, Provider<ProfileActor> config, Provider<RoutingDataSource> recentRepository, Provider<NavigationLocationSource> clearDownloadGeoUtilsStatusUseCase, Provider<LocationWaitStateHolder> isInitialized, Provider<ContributionsStore> language, Provider<ContributionsViewModel> poiRepository, Provider<ExploreFeedActor> featureFlags, Provider<DiscoverActor> getCurrentFilters, Provider<RouteFeedbackViewModel> markerFactory, Provider<HistoryPlaceManager> ralnoRixUseCase, Provider<DeviceStateProvider> ralnoRixHelper, Provider<RecenterActionCreator> store, Provider<ConfigState> internetUseCase, Provider<DashboardStateHolder> unregisterReceiver, Provider<GenericWebViewActor> profileRepository, Provider<AddPlaceArguments> childKeyProvider, Provider<ExploreListingsViewModel> onTranslate, Provider<SavedPlacesViewModel> infoBoxMode, Provider<BusinessActionCreator> nextIntent, Provider<MapUrlConfig> editPoiUseCase, Provider<DeepLinkRouter> removeLayer, Provider<ApiClient> fixTileLayers, Provider<CameraState> history, Provider<FeatureToggleManager> newInstance, Provider<AppStateSource> trackingHelper, Provider<ExploreFeedStateProvider> infoBoxModeProcessor, Provider<AppStateProvider> favoriteRepository, Provider<DeepLinkHandler> handle, Provider<DeepLinkParser> getState, Provider<SupportChatActions> getLifecycle, Provider<CommuneStateHolder> infoBoxPresentableStateMerger, Provider<LanraToActor> order, Provider<SavedPlacesStateHolder> remoteConfig, Provider<LocationTelemetry> getLog) {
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
    public static MainFactory create(Provider<Application> application, Provider<AppComponent> routerProvider, Provider<SettingsState> mapMenu, Provider<StringResolver> updateLocation, Provider<RoutePresenter> getDataSyncJobUseCase, Provider<ConnectivityChecker> navController, Provider<TempStateActions> takeScreenshot, Provider<NavigationRepositories> prevIntent, Provider<SettingsActor> share, Provider<RoutingActions> selectRoute, Provider<GetSavedPlacesActionCreator> restartGeoUtilsDownloader, Provider<VoiceConfigPresenter> trackingURLBuilder, Provider<LatLngEntityMapper> mapMenuUseCase, Provider<SessionRefreshInteractor> exploreMenuUseCase, Provider<CameraActions> mapBoundsProvider, Provider<RalnoRixPresenter> router, Provider<UserSessionState> save, Provider<MapLayersPresenter> next, Provider<LayersState> mapScreenInteractor, Provider<AppInitPresenter> splashScreenRouter, Provider<NavigationStateActions> reduce, Provider<AppNavigationActions> selectNavigationState, Provider<PoiDetailsState> originalUrl, Provider<ProfileActor> config, Provider<RoutingDataSource> recentRepository, Provider<NavigationLocationSource> clearDownloadGeoUtilsStatusUseCase, Provider<LocationWaitStateHolder> isInitialized, Provider<ContributionsStore> language, Provider<ContributionsViewModel> poiRepository, Provider<ExploreFeedActor> featureFlags, Provider<DiscoverActor> getCurrentFilters, Provider<RouteFeedbackViewModel> markerFactory, Provider<HistoryPlaceManager> ralnoRixUseCase, Provider<DeviceStateProvider> ralnoRixHelper, Provider<RecenterActionCreator> store, Provider<ConfigState> internetUseCase, Provider<DashboardStateHolder> unregisterReceiver, Provider<GenericWebViewActor> profileRepository, Provider<AddPlaceArguments> childKeyProvider, Provider<ExploreListingsViewModel> onTranslate, Provider<SavedPlacesViewModel> infoBoxMode, Provider<BusinessActionCreator> nextIntent, Provider<MapUrlConfig> editPoiUseCase, Provider<DeepLinkRouter> removeLayer, Provider<ApiClient> fixTileLayers, Provider<CameraState> history, Provider<FeatureToggleManager> newInstance, Provider<AppStateSource> trackingHelper, Provider<ExploreFeedStateProvider> infoBoxModeProcessor, Provider<AppStateProvider> favoriteRepository, Provider<DeepLinkHandler> handle, Provider<DeepLinkParser> getState, Provider<SupportChatActions> getLifecycle, Provider<CommuneStateHolder> infoBoxPresentableStateMerger, Provider<LanraToActor> order, Provider<SavedPlacesStateHolder> remoteConfig, Provider<LocationTelemetry> getLog) {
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
