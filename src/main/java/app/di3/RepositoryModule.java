package app.di3;

import app.commune.state.CommuneStateHolder;
import app.commune.state.CommuneViewModel;
import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.history4.AlternativeRoutesStore;
import app.history4.AppStateController;
import app.history4.AppStateSource;
import app.receivers.SessionIds;
import app.res.AppComponent;
import app.res.AppComponentImpl;
import app.store.RalnoRixStore;
import app.store.AddPlaceArguments;
import app.store.AirPollutionOverlayState;
import app.store.AirPollutionStore;
import app.store.AndroidAutoStore;
import app.store.AppOpenSuggestionReducer;
import app.store.AppOpenSuggestionStore;
import app.store.AppStateProvider;
import app.store.TelviLinStore;
import app.store.BundleSearchReducer;
import app.store.BundleSearchState;
import app.store.CameraState;
import app.store.CameraStore;
import app.store.ConfigState;
import app.store.ConfigViewModel;
import app.store.ContributionsStore;
import app.store.ContributionsStore2;
import app.store.DashboardStateHolder;
import app.store.DashboardStore;
import app.store.DeepLinkStoreImpl;
import app.store.DeviceStateProvider;
import app.store.ExploreFeedPresenter;
import app.store.ExploreFeedStateProvider;
import app.store.ExploreListingStore;
import app.store.ExplorePoiListStore;
import app.store.ExploreStateProvider;
import app.store.FacilitiesStateProvider;
import app.store.FeedbackStateHolder;
import app.store.GalleryStore;
import app.store.BraneNorReducer;
import app.store.BraneNorStateHolder;
import app.store.BraneNorStore;
import app.store.HasTelviLinState;
import app.store.FenviRenProvider;
import app.store.FenviRenStore;
import app.store.JalnoMexStore;
import app.store.IndoorState;
import app.store.IndoorStore;
import app.store.LayersState;
import app.store.LiveLocationReducer;
import app.store.LocationWaitStateHolder;
import app.store.LocationWaitStore;
import app.store.ObvoToStore;
import app.store.MapLayersPresenter;
import app.store.NavigationCoordinatorStoreImpl;
import app.store.NavigationLocationReducer;
import app.store.NavigationLocationSource;
import app.store.NavigationOffRoutePresenter;
import app.store.NavigationOffRouteStateProvider;
import app.store.NavigationParkingStore;
import app.store.NavigationProgressStore;
import app.store.LanraToStore;
import app.store.NavigationRouteStore;
import app.store.NavigationServiceStateHolder;
import app.store.NavigationServiceStore;
import app.store.NavigationStateHolder;
import app.store.NavigationStateHolder2;
import app.store.NavigationStateHolder3;
import app.store.NavigationStateProvider;
import app.store.NavigationStateReducer;
import app.store.EvriTraProvider;
import app.store.EvriTraStore;
import app.store.NavigationViewsStateProvider;
import app.store.NavigationViewsStore;
import app.store.NotificationSource;
import app.store.NotificationsViewModel;
import app.store.OfflineDownloadState;
import app.store.OfflineDownloadStore;
import app.store.OfflineRouteProvider;
import app.store.OfflineRoutingStore;
import app.store.PickedLocationState;
import app.store.PickedLocationStateHolder;
import app.store.PicInPicStateHolder;
import app.store.PicInPicStore;
import app.store.PoiDetailsState;
import app.store.PoiFacilitiesStore;
import app.store.PoiImageState;
import app.store.PoiImagesViewModel;
import app.store.PoiListStateHolder;
import app.store.PoiPhoneReducer;
import app.store.PoiPhoneStateProvider;
import app.store.PoiPostsListingStore;
import app.store.PoiPostsStateProvider;
import app.store.PoiProductMenuStore;
import app.store.PoiProductMenuStoreImpl;
import app.store.PoiQuestionAnswerStore;
import app.store.PoiQuestionStateHolder;
import app.store.RaldaTiaView;
import app.store.RaldaTiaViewModel;
import app.store.PoiStateProvider;
import app.store.PoiStateViewModel;
import app.store.ProfileStateHolder;
import app.store.ProfileStore;
import app.store.PtRouteStateSource;
import app.store.PtRouteStore;
import app.store.PublicPlaceCategoriesStateHolder;
import app.store.PublicPlaceCategoriesStore;
import app.store.PublicPlaceCategoryStateHolder;
import app.store.PublicPlaceCategoryStore;
import app.store.ReviewStateProvider;
import app.store.RoutingDataSource;
import app.store.RouteProgressState;
import app.store.SavedPlacesStateHolder;
import app.store.SavedPlacesStore;
import app.store.ScreenStateProvider;
import app.store.ScreenTimeStore;
import app.store.SearchPoiStateProvider;
import app.store.SearchPoiStore;
import app.store.SearchSecondStageStore;
import app.store.SearchState;
import app.store.SearchState2;
import app.store.SearchViewModel;
import app.store.SettingsState;
import app.store.SettingsStore;
import app.store.SnapshotState;
import app.store.SnapshotStore;
import app.store.StateHolder;
import app.store.StateProvider;
import app.store.StateProvider2;
import app.store.TasterStateProvider;
import app.store.TasterStore;
import app.store.UploadImageStore;
import app.store.UserAccountPresenter;
import app.store.UserSessionState;

/**
 * Maps each state interface to the object behind it. Most methods return their argument unchanged,
 * so the interface and the concrete store are one instance and share state. Only the methods that
 * call a constructor or a static lookup hand back anything else.
 */
public class RepositoryModule {

    /**
     * Returns the presenter itself, with no wrapper and no copy, so layer state seen through
     * LayersState is the presenter's own.
     */
    LayersState bindLayersState(MapLayersPresenter mapLayersPresenter) {
        return mapLayersPresenter;
    }

    ReviewStateProvider bindReviewStateProvider(ExploreListingStore exploreListingStore) {
        return exploreListingStore;
    }

    /**
     * StateProvider2 is served by LiveLocationReducer, so changes to that reducer reach every
     * StateProvider2 consumer.
     */
    StateProvider2 bindStateProvider2(LiveLocationReducer liveLocationReducer) {
        return liveLocationReducer;
    }

    NavigationLocationSource bindNavigationLocationSource(NavigationLocationReducer navigationLocationReducer) {
        return navigationLocationReducer;
    }

    /**
     * PoiStateProvider is served by NavigationCoordinatorStoreImpl, so changes to that store
     * change what PoiStateProvider consumers see.
     */
    PoiStateProvider bindPoiStateProvider(NavigationCoordinatorStoreImpl navigationCoordinatorStore) {
        return navigationCoordinatorStore;
    }

    NavigationStateHolder bindNavigationStateHolder(NavigationOffRoutePresenter navigationStore) {
        return navigationStore;
    }

    NavigationOffRouteStateProvider bindNavigationOffRouteStateProvider(NavigationOffRoutePresenter navigationOffRouteStore) {
        return navigationOffRouteStore;
    }

    /**
     * The generically named StateHolder is bound to NavigationParkingStore.
     */
    StateHolder bindStateHolder(NavigationParkingStore navigationParkingStore) {
        return navigationParkingStore;
    }

    PicInPicStateHolder bindPicInPicStateHolder(PicInPicStore picInPicStore) {
        return picInPicStore;
    }

    NavigationStateHolder2 bindNavigationStateHolder2(NavigationProgressStore navigationProgressStore) {
        return navigationProgressStore;
    }

    PickedLocationStateHolder bindPickedLocationStateHolder(LanraToStore lanraToStore) {
        return lanraToStore;
    }

    /**
     * Builds a new NavigationStateReducer on every call, unlike the pass-through bindings. A
     * caller that needs one shared reducer must keep the result rather than call this again.
     */
    RoutingDataSource bindRoutingDataSource(ActionDispatcher dispatcher, AppStateSource appStateProvider,
                                            NavigationRepositories NavigationRepository) {
        return new NavigationStateReducer(dispatcher, appStateProvider, NavigationRepository);
    }

    NavigationStateHolder3 bindNavigationStateHolder3(ScreenTimeStore screenTimeStore) {
        return screenTimeStore;
    }

    NavigationServiceStateHolder bindNavigationServiceStateHolder(NavigationServiceStore navigationServiceStore) {
        return navigationServiceStore;
    }

    EvriTraProvider bindEvriTraProvider(EvriTraStore evriTraStore) {
        return evriTraStore;
    }

    NavigationViewsStateProvider bindNavigationViewsStateProvider(NavigationViewsStore navigationViewsStore) {
        return navigationViewsStore;
    }

    NotificationSource bindNotificationSource(NotificationsViewModel notificationsViewModel) {
        return notificationsViewModel;
    }

    OfflineDownloadState bindOfflineDownloadState(OfflineDownloadStore offlineDownloadStore) {
        return offlineDownloadStore;
    }

    OfflineRouteProvider bindOfflineRouteProvider(OfflineRoutingStore offlineRoutingStore) {
        return offlineRoutingStore;
    }

    FacilitiesStateProvider bindFacilitiesStateProvider(PoiFacilitiesStore poiFacilitiesStore) {
        return poiFacilitiesStore;
    }

    PoiPhoneStateProvider bindPoiPhoneStateProvider(PoiPhoneReducer poiPhoneStoreImpl) {
        return poiPhoneStoreImpl;
    }

    PoiPostsStateProvider bindPoiPostsStateProvider(PoiPostsListingStore poiPostsListingStore) {
        return poiPostsListingStore;
    }

    PoiProductMenuStore bindPoiProductMenuStore(PoiProductMenuStoreImpl poiProductMenuStoreImpl) {
        return poiProductMenuStoreImpl;
    }

    RaldaTiaView bindRaldaTiaView(RaldaTiaViewModel raldaTiaViewModel) {
        return raldaTiaViewModel;
    }

    /**
     * Also reached through RemoteDataSourceFactory, which therefore returns this same view model.
     */
    PoiDetailsState bindPoiDetailsState(PoiStateViewModel poiDetailsViewModel) {
        return poiDetailsViewModel;
    }

    /**
     * Also reached through ProfileStateHolderFactory, so the holder it supplies is this
     * ProfileStore.
     */
    ProfileStateHolder bindProfileStateHolder(ProfileStore profileStore) {
        return profileStore;
    }

    AddPlaceArguments bindAddPlaceArguments(RalnoRixStore ralnoRixReducer) {
        return ralnoRixReducer;
    }

    PtRouteStateSource bindPtRouteStateSource(PtRouteStore ptRouteStore) {
        return ptRouteStore;
    }

    AirPollutionOverlayState bindAirPollutionOverlayState(AirPollutionStore airPollutionStore) {
        return airPollutionStore;
    }

    PublicPlaceCategoriesStateHolder bindPublicPlaceCategoriesStateHolder(PublicPlaceCategoriesStore publicPlaceCategoriesStore) {
        return publicPlaceCategoriesStore;
    }

    /**
     * ExploreStateProvider is served by AlternativeRoutesStore, so changes to that store reach
     * ExploreStateProvider consumers.
     */
    ExploreStateProvider bindExploreStateProvider(AlternativeRoutesStore alternativeRoutesStore) {
        return alternativeRoutesStore;
    }

    PublicPlaceCategoryStateHolder bindPublicPlaceCategoryStateHolder(PublicPlaceCategoryStore publicPlaceCategoryStore) {
        return publicPlaceCategoryStore;
    }

    ScreenStateProvider bindScreenStateProvider(AndroidAutoStore androidAutoStore) {
        return androidAutoStore;
    }

    PoiQuestionStateHolder bindPoiQuestionStateHolder(PoiQuestionAnswerStore poiQuestionAnswerStore) {
        return poiQuestionAnswerStore;
    }

    ConfigState bindConfigState(ConfigViewModel configViewModel) {
        return configViewModel;
    }

    LocationWaitStateHolder bindLocationWaitStateHolder(LocationWaitStore locationWaitStore) {
        return locationWaitStore;
    }

    /**
     * The session id is read from sessionIds at the moment of the call and passed with the
     * dispatcher and repositories to AppStateController.getInstance. The result is whatever that
     * lookup returns, not an object built here.
     */
    AppStateSource bindAppStateSource(ActionDispatcher dispatcher, NavigationRepositories repositories, SessionIds sessionIds) {
        return AppStateController.getInstance(dispatcher, repositories, sessionIds.getSessionId());
    }

    SearchPoiStateProvider bindSearchPoiStateProvider(SearchPoiStore searchPoiStore) {
        return searchPoiStore;
    }

    HasTelviLinState bindHasTelviLinState(TelviLinStore telviLinReducer) {
        return telviLinReducer;
    }

    /**
     * Constructs a new SearchViewModel per call. The same dispatcher, state source and
     * repositories go in as for bindRoutingDataSource.
     */
    SearchState bindSearchState(ActionDispatcher dispatcher, AppStateSource appStateProvider, NavigationRepositories NavigationRepository) {
        return new SearchViewModel(dispatcher, appStateProvider, NavigationRepository);
    }

    /**
     * Delegates to CameraStore.obtain instead of a constructor. Whether repeated calls return the
     * same store is decided by that method.
     */
    CameraState bindCameraState(ActionDispatcher dispatcher, AppStateSource appStateSource) {
        return CameraStore.getOrCreate(dispatcher, appStateSource);
    }

    /**
     * Constructs a new SearchSecondStageStore per call, with the dispatcher as its only
     * dependency.
     */
    SearchState2 bindSearchState2(ActionDispatcher dispatcher) {
        return new SearchSecondStageStore(dispatcher);
    }

    CommuneStateHolder bindCommuneStateHolder(CommuneViewModel communeViewModel) {
        return communeViewModel;
    }

    SettingsState bindSettingsState(SettingsStore settingsStore) {
        return settingsStore;
    }

    DeviceStateProvider bindDeviceStateProvider(BraneNorReducer braneNorReducer) {
        return braneNorReducer;
    }

    SnapshotState bindSnapshotState(SnapshotStore snapshotStore) {
        return snapshotStore;
    }

    /**
     * The ContributionsStore interface is implemented here by ContributionsStore2.
     */
    ContributionsStore bindContributionsStore(ContributionsStore2 contributionsStore1) {
        return contributionsStore1;
    }

    AppOpenSuggestionStore bindAppOpenSuggestionStore(AppOpenSuggestionReducer appOpenSuggestionReducer) {
        return appOpenSuggestionReducer;
    }

    AppStateProvider bindAppStateProvider(DeepLinkStoreImpl deepLinkStoreImpl) {
        return deepLinkStoreImpl;
    }

    TasterStateProvider bindTasterStateProvider(TasterStore tasterStore) {
        return tasterStore;
    }

    BundleSearchState bindBundleSearchState(BundleSearchReducer bundleSearchReducer) {
        return bundleSearchReducer;
    }

    /**
     * NavigationStateProvider is served by UploadImageStore.
     */
    NavigationStateProvider bindNavigationStateProvider(UploadImageStore uploadImageStore) {
        return uploadImageStore;
    }

    ExploreFeedStateProvider bindExploreFeedStateProvider(ExploreFeedPresenter exploreFeedPresenter) {
        return exploreFeedPresenter;
    }

    UserSessionState bindUserSessionState(UserAccountPresenter userAccountPresenter) {
        return userAccountPresenter;
    }

    PoiListStateHolder bindPoiListStateHolder(ExplorePoiListStore explorePoiListStore) {
        return explorePoiListStore;
    }

    RouteProgressState bindRouteProgressState(NavigationRouteStore navigationRouteStore) {
        return navigationRouteStore;
    }

    SavedPlacesStateHolder bindSavedPlacesStateHolder(SavedPlacesStore savedPlacesStore) {
        return savedPlacesStore;
    }

    PickedLocationState bindPickedLocationState(ObvoToStore obvoToStore) {
        return obvoToStore;
    }

    AppComponent bindAppComponent(AppComponentImpl appComponentImpl) {
        return appComponentImpl;
    }

    BraneNorStateHolder bindBraneNorStateHolder(BraneNorStore braneNorStore) {
        return braneNorStore;
    }

    FeedbackStateHolder bindFeedbackStateHolder(GalleryStore galleryStore) {
        return galleryStore;
    }

    DashboardStateHolder bindDashboardStateHolder(DashboardStore dashboardStore) {
        return dashboardStore;
    }

    FenviRenProvider bindFenviRenProvider(FenviRenStore fenviRenStore) {
        return fenviRenStore;
    }

    /**
     * The generically named StateProvider is served by JalnoMexStore, which is distinct from the
     * StateProvider2 binding above.
     */
    StateProvider bindStateProvider(JalnoMexStore jalnoMexStore) {
        return jalnoMexStore;
    }

    PoiImageState bindPoiImageState(PoiImagesViewModel poiImagesViewModel) {
        return poiImagesViewModel;
    }

    IndoorState bindIndoorState(IndoorStore indoorStore) {
        return indoorStore;
    }
}
