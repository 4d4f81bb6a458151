/*
 * Binding methods that expose store, reducer and presenter implementations as the state interfaces
 * the rest of the app requests. Most methods return their parameter unchanged, typed as the
 * interface, so the interface and the implementation are one object. Five methods instead
 * construct or fetch an object: NavigationStateReducer, AppStateController.getInstance,
 * SearchViewModel, CameraStore.getOrCreate and SearchSecondStageStore. Factories in this package,
 * such as ProfileStateHolderFactory, call the bind methods and pass each result through
 * checkNotNullFromProvides, so a method that returns null makes injection fail.
 */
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
import app.store.MissingPlaceStore;
import app.store.AddPlaceArguments;
import app.store.AirPollutionOverlayState;
import app.store.AirPollutionStore;
import app.store.AndroidAutoStore;
import app.store.AppOpenSuggestionReducer;
import app.store.AppOpenSuggestionStore;
import app.store.AppStateProvider;
import app.store.AskStore;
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
import app.store.DeviceStateReducer;
import app.store.GnssIntegrityStateHolder;
import app.store.GnssIntegrityStore;
import app.store.HasAskState;
import app.store.HistoryPlacesProvider;
import app.store.HistoryPlacesStore;
import app.store.MapAdvertStore;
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
import app.store.NavigationReportStore;
import app.store.NavigationRouteStore;
import app.store.NavigationServiceStateHolder;
import app.store.NavigationServiceStore;
import app.store.NavigationStateHolder;
import app.store.NavigationStateHolder2;
import app.store.NavigationStateHolder3;
import app.store.NavigationStateProvider;
import app.store.NavigationStateReducer;
import app.store.NavigationStoryProvider;
import app.store.NavigationStoryStore;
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
import app.store.PoiReviewView;
import app.store.PoiReviewViewModel;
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
 * The methods are package-private, so only classes in app.di3, such as the factories, can call
 * them. The class holds no fields, so one instance can serve every factory.
 */
public class RepositoryModule {

    /**
     * A caller asking for LayersState receives the MapLayersPresenter passed in, with no wrapper,
     * so casting it back to the presenter succeeds.
     */
    LayersState provideLayersState(MapLayersPresenter mapLayersPresenter) {
        return mapLayersPresenter;
    }

    /**
     * ReviewStateProvider is backed by ExploreListingStore.
     */
    ReviewStateProvider provideReviewStateProvider(ExploreListingStore exploreListingStore) {
        return exploreListingStore;
    }

    /**
     * StateProvider2 is the live-location reducer itself.
     */
    StateProvider2 provideStateProvider2(LiveLocationReducer liveLocationReducer) {
        return liveLocationReducer;
    }

    /**
     * NavigationLocationSource resolves to NavigationLocationReducer.
     */
    NavigationLocationSource provideNavigationLocationSource(NavigationLocationReducer navigationLocationReducer) {
        return navigationLocationReducer;
    }

    /**
     * PoiStateProvider is met by NavigationCoordinatorStoreImpl, so POI state reads go through
     * that store.
     */
    PoiStateProvider providePoiStateProvider(NavigationCoordinatorStoreImpl navigationCoordinatorStore) {
        return navigationCoordinatorStore;
    }

    /**
     * This method and provideNavigationOffRouteStateProvider both take a
     * NavigationOffRoutePresenter. If one presenter instance is supplied to both,
     * NavigationStateHolder and NavigationOffRouteStateProvider are the same object.
     */
    NavigationStateHolder provideNavigationStateHolder(NavigationOffRoutePresenter navigationStore) {
        return navigationStore;
    }

    NavigationOffRouteStateProvider provideNavigationOffRouteStateProvider(NavigationOffRoutePresenter navigationOffRouteStore) {
        return navigationOffRouteStore;
    }

    /**
     * The generic StateHolder interface maps to NavigationParkingStore.
     */
    StateHolder provideStateHolder(NavigationParkingStore navigationParkingStore) {
        return navigationParkingStore;
    }

    PicInPicStateHolder providePicInPicStateHolder(PicInPicStore picInPicStore) {
        return picInPicStore;
    }

    /**
     * This is one of three provideNavigationStateHolder overloads. They differ only in parameter
     * and return type, so a caller reaches this one, which returns NavigationStateHolder2, by
     * passing a NavigationProgressStore.
     */
    NavigationStateHolder2 provideNavigationStateHolder(NavigationProgressStore navigationProgressStore) {
        return navigationProgressStore;
    }

    /**
     * PickedLocationStateHolder is backed by NavigationReportStore. The separate
     * PickedLocationState interface comes from ObvoToStore further down.
     */
    PickedLocationStateHolder providePickedLocationStateHolder(NavigationReportStore navigationReportStore) {
        return navigationReportStore;
    }

    /**
     * Builds a new NavigationStateReducer on each call, passing the dispatcher, the app state
     * source and the repositories in that constructor order. provideAppStateSource in this class
     * returns the AppStateSource type used here.
     */
    RoutingDataSource provideRoutingDataSource(ActionDispatcher dispatcher, AppStateSource appStateProvider,
                                            NavigationRepositories NavigationRepository) {
        return new NavigationStateReducer(dispatcher, appStateProvider, NavigationRepository);
    }

    /**
     * Third overload: NavigationStateHolder3 comes from ScreenTimeStore.
     */
    NavigationStateHolder3 provideNavigationStateHolder(ScreenTimeStore screenTimeStore) {
        return screenTimeStore;
    }

    /**
     * The navigation service state holder is the NavigationServiceStore itself.
     */
    NavigationServiceStateHolder provideNavigationServiceStateHolder(NavigationServiceStore navigationServiceStore) {
        return navigationServiceStore;
    }

    /**
     * NavigationStoryProvider resolves to NavigationStoryStore.
     */
    NavigationStoryProvider provideNavigationStoryProvider(NavigationStoryStore navigationStoryStore) {
        return navigationStoryStore;
    }

    /**
     * NavigationViewsStateProvider resolves to NavigationViewsStore.
     */
    NavigationViewsStateProvider provideNavigationViewsStateProvider(NavigationViewsStore navigationViewsStore) {
        return navigationViewsStore;
    }

    /**
     * NotificationSource is the NotificationsViewModel passed in.
     */
    NotificationSource notificationSource(NotificationsViewModel notificationsViewModel) {
        return notificationsViewModel;
    }

    /**
     * OfflineDownloadState is the OfflineDownloadStore itself.
     */
    OfflineDownloadState offlineDownloadState(OfflineDownloadStore offlineDownloadStore) {
        return offlineDownloadStore;
    }

    /**
     * OfflineRouteProvider is backed by OfflineRoutingStore.
     */
    OfflineRouteProvider offlineRouteProvider(OfflineRoutingStore offlineRoutingStore) {
        return offlineRoutingStore;
    }

    /**
     * FacilitiesStateProvider is served by PoiFacilitiesStore.
     */
    FacilitiesStateProvider facilitiesStateProvider(PoiFacilitiesStore poiFacilitiesStore) {
        return poiFacilitiesStore;
    }

    /**
     * PoiPhoneStateProvider is served by PoiPhoneReducer, whose parameter is named
     * poiPhoneStoreImpl.
     */
    PoiPhoneStateProvider poiPhoneStateProvider(PoiPhoneReducer poiPhoneStoreImpl) {
        return poiPhoneStoreImpl;
    }

    /**
     * POI posts state comes from PoiPostsListingStore.
     */
    PoiPostsStateProvider poiPostsStateProvider(PoiPostsListingStore poiPostsListingStore) {
        return poiPostsListingStore;
    }

    /**
     * The PoiProductMenuStore interface resolves to its Impl class.
     */
    PoiProductMenuStore providePoiProductMenuStore(PoiProductMenuStoreImpl poiProductMenuStoreImpl) {
        return poiProductMenuStoreImpl;
    }

    /**
     * PoiReviewView is the PoiReviewViewModel passed in.
     */
    PoiReviewView providePoiReviewView(PoiReviewViewModel poiReviewViewModel) {
        return poiReviewViewModel;
    }

    /**
     * Also reached through PoiDetailsStateFactory, which therefore returns this same view model.
     */
    PoiDetailsState bindPoiDetailsState(PoiStateViewModel poiDetailsViewModel) {
        return poiDetailsViewModel;
    }

    /**
     * Called by ProfileStateHolderFactory. Because it returns its argument, the injected
     * ProfileStateHolder is the ProfileStore from that factory's provider.
     */
    ProfileStateHolder bindProfileStateHolder(ProfileStore profileStore) {
        return profileStore;
    }

    AddPlaceArguments bindAddPlaceArguments(MissingPlaceStore missingPlaceReducer) {
        return missingPlaceReducer;
    }

    /**
     * Called by PtRouteStateSourceFactory. A null PtRouteStore passes through unchanged and is
     * rejected by that factory's checkNotNullFromProvides.
     */
    PtRouteStateSource bindPtRouteStateSource(PtRouteStore ptRouteStore) {
        return ptRouteStore;
    }

    /**
     * AirPollutionOverlayStateFactory calls this with the AirPollutionStore it fetched, and
     * receives it back as the overlay state.
     */
    AirPollutionOverlayState bindAirPollutionOverlayState(AirPollutionStore airPollutionStore) {
        return airPollutionStore;
    }

    /**
     * Called by PublicPlaceCategoriesStateHolderFactory; the holder and the store are the same
     * object.
     */
    PublicPlaceCategoriesStateHolder bindPublicPlaceCategoriesStateHolder(PublicPlaceCategoriesStore publicPlaceCategoriesStore) {
        return publicPlaceCategoriesStore;
    }

    /**
     * ExploreStateProvider resolves to AlternativeRoutesStore from app.history4.
     */
    ExploreStateProvider provideExploreState(AlternativeRoutesStore alternativeRoutesStore) {
        return alternativeRoutesStore;
    }

    /**
     * PublicPlaceCategoryStateHolder (singular) is the PublicPlaceCategoryStore. It is separate
     * from the plural categories binding above.
     */
    PublicPlaceCategoryStateHolder providePublicPlaceCategoryStateHolder(PublicPlaceCategoryStore publicPlaceCategoryStore) {
        return publicPlaceCategoryStore;
    }

    /**
     * ScreenStateProvider is backed by AndroidAutoStore.
     */
    ScreenStateProvider provideScreenStateProvider(AndroidAutoStore androidAutoStore) {
        return androidAutoStore;
    }

    /**
     * PoiQuestionStateHolder resolves to PoiQuestionAnswerStore.
     */
    PoiQuestionStateHolder providePoiQuestionStateHolder(PoiQuestionAnswerStore poiQuestionAnswerStore) {
        return poiQuestionAnswerStore;
    }

    /**
     * ConfigState is the ConfigViewModel itself.
     */
    ConfigState provideConfigState(ConfigViewModel configViewModel) {
        return configViewModel;
    }

    /**
     * LocationWaitStateHolder resolves to LocationWaitStore.
     */
    LocationWaitStateHolder provideLocationWaitStateHolder(LocationWaitStore locationWaitStore) {
        return locationWaitStore;
    }

    /**
     * Reads the session id from SessionIds at the moment of the call and passes it, with the
     * dispatcher and repositories, to AppStateController.getInstance. The returned source is the
     * result of that call, not a parameter of this method.
     */
    AppStateSource provideAppStateSource(ActionDispatcher dispatcher, NavigationRepositories repositories, SessionIds sessionIds) {
        return AppStateController.getInstance(dispatcher, repositories, sessionIds.getSessionId());
    }

    /**
     * SearchPoiStateProvider resolves to SearchPoiStore.
     */
    SearchPoiStateProvider provideSearchPoiStateProvider(SearchPoiStore searchPoiStore) {
        return searchPoiStore;
    }

    /**
     * HasAskState resolves to AskStore, whose parameter is named askReducer.
     */
    HasAskState provideHasAskState(AskStore askReducer) {
        return askReducer;
    }

    /**
     * First provideSearchState overload. It builds a new SearchViewModel on each call, with the
     * same constructor argument order as provideRoutingDataSource: dispatcher, app state source,
     * then repositories.
     */
    SearchState provideSearchState(ActionDispatcher dispatcher, AppStateSource appStateProvider, NavigationRepositories NavigationRepository) {
        return new SearchViewModel(dispatcher, appStateProvider, NavigationRepository);
    }

    /**
     * Obtains the CameraState through CameraStore.getOrCreate with the dispatcher and app state
     * source, rather than taking a ready store as a parameter.
     */
    CameraState provideCameraState(ActionDispatcher dispatcher, AppStateSource appStateSource) {
        return CameraStore.getOrCreate(dispatcher, appStateSource);
    }

    /**
     * Second provideSearchState overload, distinguished from the three-argument one by its single
     * ActionDispatcher parameter. It returns a new SearchSecondStageStore on each call.
     */
    SearchState2 provideSearchState(ActionDispatcher dispatcher) {
        return new SearchSecondStageStore(dispatcher);
    }

    /**
     * CommuneStateHolder is the CommuneViewModel passed in.
     */
    CommuneStateHolder provideCommuneStateHolder(CommuneViewModel communeViewModel) {
        return communeViewModel;
    }

    /**
     * SettingsState resolves to SettingsStore.
     */
    SettingsState provideSettingsState(SettingsStore settingsStore) {
        return settingsStore;
    }

    /**
     * DeviceStateProvider is backed by DeviceStateReducer.
     */
    DeviceStateProvider provideDeviceStateProvider(DeviceStateReducer deviceStateReducer) {
        return deviceStateReducer;
    }

    /**
     * SnapshotState resolves to SnapshotStore.
     */
    SnapshotState provideSnapshotState(SnapshotStore snapshotStore) {
        return snapshotStore;
    }

    /**
     * ContributionsStore is satisfied by ContributionsStore2, which compiles only because
     * ContributionsStore2 is assignable to ContributionsStore.
     */
    ContributionsStore provideContributionsStore(ContributionsStore2 contributionsStore1) {
        return contributionsStore1;
    }

    /**
     * AppOpenSuggestionStore is backed by AppOpenSuggestionReducer.
     */
    AppOpenSuggestionStore provideAppOpenSuggestionStore(AppOpenSuggestionReducer appOpenSuggestionReducer) {
        return appOpenSuggestionReducer;
    }

    /**
     * AppStateProvider resolves to DeepLinkStoreImpl. It is distinct from AppStateSource, which
     * comes from AppStateController.
     */
    AppStateProvider provideAppStateProvider(DeepLinkStoreImpl deepLinkStoreImpl) {
        return deepLinkStoreImpl;
    }

    /**
     * TasterStateProvider resolves to TasterStore.
     */
    TasterStateProvider provideTasterStateProvider(TasterStore tasterStore) {
        return tasterStore;
    }

    /**
     * BundleSearchState is backed by BundleSearchReducer.
     */
    BundleSearchState provideBundleSearchState(BundleSearchReducer bundleSearchReducer) {
        return bundleSearchReducer;
    }

    /**
     * NavigationStateProvider is backed by UploadImageStore.
     */
    NavigationStateProvider provideNavigationStateProvider(UploadImageStore uploadImageStore) {
        return uploadImageStore;
    }

    /**
     * ExploreFeedStateProvider resolves to ExploreFeedPresenter.
     */
    ExploreFeedStateProvider provideExploreFeedStateProvider(ExploreFeedPresenter exploreFeedPresenter) {
        return exploreFeedPresenter;
    }

    /**
     * UserSessionState is served by UserAccountPresenter.
     */
    UserSessionState provideUserSessionState(UserAccountPresenter userAccountPresenter) {
        return userAccountPresenter;
    }

    /**
     * PoiListStateHolder resolves to ExplorePoiListStore.
     */
    PoiListStateHolder providePoiListStateHolder(ExplorePoiListStore explorePoiListStore) {
        return explorePoiListStore;
    }

    /**
     * RouteProgressState is backed by NavigationRouteStore.
     */
    RouteProgressState provideRouteProgressState(NavigationRouteStore navigationRouteStore) {
        return navigationRouteStore;
    }

    /**
     * SavedPlacesStateHolder resolves to SavedPlacesStore.
     */
    SavedPlacesStateHolder provideSavedPlacesStateHolder(SavedPlacesStore savedPlacesStore) {
        return savedPlacesStore;
    }

    /**
     * PickedLocationState comes from ObvoToStore.
     */
    PickedLocationState providePickedLocationState(ObvoToStore obvoToStore) {
        return obvoToStore;
    }

    /**
     * AppComponent resolves to AppComponentImpl.
     */
    AppComponent provideAppComponent(AppComponentImpl appComponentImpl) {
        return appComponentImpl;
    }

    /**
     * GnssIntegrityStateHolder resolves to GnssIntegrityStore.
     */
    GnssIntegrityStateHolder provideGnssIntegrityStateHolder(GnssIntegrityStore gnssIntegrityStore) {
        return gnssIntegrityStore;
    }

    /**
     * FeedbackStateHolder is backed by GalleryStore.
     */
    FeedbackStateHolder provideFeedbackStateHolder(GalleryStore galleryStore) {
        return galleryStore;
    }

    /**
     * DashboardStateHolder resolves to DashboardStore.
     */
    DashboardStateHolder provideDashboardStateHolder(DashboardStore dashboardStore) {
        return dashboardStore;
    }

    /**
     * HistoryPlacesProvider resolves to HistoryPlacesStore.
     */
    HistoryPlacesProvider provideHistoryPlacesProvider(HistoryPlacesStore historyPlacesStore) {
        return historyPlacesStore;
    }

    /**
     * The generically named StateProvider is served by MapAdvertStore, which is distinct from the
     * StateProvider2 binding above.
     */
    StateProvider provideStateProvider(MapAdvertStore mapAdvertStore) {
        return mapAdvertStore;
    }

    /**
     * PoiImageState is the PoiImagesViewModel itself.
     */
    PoiImageState providePoiImageState(PoiImagesViewModel poiImagesViewModel) {
        return poiImagesViewModel;
    }

    /**
     * IndoorState resolves to IndoorStore.
     */
    IndoorState provideIndoorState(IndoorStore indoorStore) {
        return indoorStore;
    }
}
