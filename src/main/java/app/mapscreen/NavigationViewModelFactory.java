/*
 * A Dagger factory for NavigationViewModel that holds 56 providers, one per constructor argument.
 * create() passes them to the private constructor, which stores them without reading any. get()
 * calls each provider's get() once and hands the results to newInstance, which calls the
 * NavigationViewModel constructor. The same 56-slot order runs through the fields, the
 * constructor, create(), get() and newInstance(), so adding, removing or moving a dependency means
 * changing all five together. Field names do not name the types they hold, so match by type and
 * position. Below, "passed as" gives the newInstance parameter that receives each value.
 */
package app.mapscreen;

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
import app.data.repository.AnalyticsTracker;
import app.deeplink.DeepLinkHandler;
import app.deeplink3.DeepLinkRouter;
import app.deeplink4.DeepLinkParser;
import app.discover.action.DiscoverActor;
import app.domain.MissingPlacePresenter;
import app.explore.ExploreListingsViewModel;
import app.factory.RecenterActionCreator;
import app.geo.StringResolver;
import app.history2.HistoryPlaceManager;
import app.history4.AppStateSource;
import app.lanrato.NavigationReportActor;
import app.location3.AppNavigationActions;
import app.location3.TempStateActions;
import app.login.ProfileActor;
import app.login.SessionRefreshInteractor;
import app.mapper.LatLngEntityMapper;
import app.navigation.session.RouteFeedbackViewModel;
import app.navigation2.NavigationStateActions;
import app.navigation2.RoutePresenter;
import app.navigation2.RoutingActions;
import app.offline.SettingsActor;
import app.receivers.ConnectivityChecker;
import app.receivers.MapUrlConfig;
import app.res.AppComponent;
import app.routing.GetSavedPlacesActionCreator;
import app.routing.SavedPlacesViewModel;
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
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new NavigationViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class NavigationViewModelFactory implements Factory<NavigationViewModel> {
  /**
   * Slot 1 of 56: the Application, first argument everywhere the order is repeated.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Slot 2: AppComponent, passed as appComponent.
   */
  private final Provider<AppComponent> appComponentProvider;

  /**
   * Slot 3: SettingsState, passed as settingsStore.
   */
  private final Provider<SettingsState> settingsStoreProvider;

  /**
   * Slot 4: StringResolver. The doubled Provider in the name comes from its argument name,
   * resourceProvider.
   */
  private final Provider<StringResolver> resourceProviderProvider;

  /**
   * Slot 5: a RoutePresenter, passed as locationTrackingManager. Go by the type, not the name.
   */
  private final Provider<RoutePresenter> locationTrackingManagerProvider;

  /**
   * Slot 6: ConnectivityChecker, passed as mapShareManager.
   */
  private final Provider<ConnectivityChecker> mapShareManagerProvider;

  /**
   * Slot 7: TempStateActions, passed as locationProvider.
   */
  private final Provider<TempStateActions> locationProviderProvider;

  /**
   * Slot 8: AnalyticsTracker, passed as analyticsTracker. Here the name and the type agree.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Slot 9: SettingsActor, passed as mapStateManager.
   */
  private final Provider<SettingsActor> mapStateManagerProvider;

  /**
   * Slot 10: RoutingActions, passed as routingManager.
   */
  private final Provider<RoutingActions> routingManagerProvider;

  /**
   * Slot 11: GetSavedPlacesActionCreator, passed as sessionManager.
   */
  private final Provider<GetSavedPlacesActionCreator> sessionManagerProvider;

  /**
   * Slot 12: VoiceConfigPresenter. Keep it apart from voiceSettingsProvider (ConfigState) and
   * voiceConfigStoreProvider (AppStateProvider).
   */
  private final Provider<VoiceConfigPresenter> voiceConfigProviderProvider;

  /**
   * Slot 13: LatLngEntityMapper, passed as latLngMapper.
   */
  private final Provider<LatLngEntityMapper> latLngMapperProvider;

  /**
   * Slot 14: SessionRefreshInteractor, passed as userAuthManager.
   */
  private final Provider<SessionRefreshInteractor> userAuthManagerProvider;

  /**
   * Slot 15: CameraActions. mapCameraControllerProvider in slot 22 holds a different type,
   * AppNavigationActions.
   */
  private final Provider<CameraActions> mapCameraControlProvider;

  /**
   * Slot 16: MissingPlacePresenter, passed as placeSelector.
   */
  private final Provider<MissingPlacePresenter> placeSelectorProvider;

  /**
   * Slot 17: UserSessionState, passed as authManager.
   */
  private final Provider<UserSessionState> authManagerProvider;

  /**
   * Slot 18: MapLayersPresenter, passed as dialogRouter.
   */
  private final Provider<MapLayersPresenter> dialogRouterProvider;

  /**
   * Slot 19: LayersState, passed as navigationController.
   */
  private final Provider<LayersState> navigationControllerProvider;

  /**
   * Slot 20: AppInitPresenter, passed as exploreFeedController.
   */
  private final Provider<AppInitPresenter> exploreFeedControllerProvider;

  /**
   * Slot 21: NavigationStateActions, passed as mapPointSelector.
   */
  private final Provider<NavigationStateActions> mapPointSelectorProvider;

  /**
   * Slot 22: AppNavigationActions, passed as mapCameraController.
   */
  private final Provider<AppNavigationActions> mapCameraControllerProvider;

  /**
   * Slot 23: PoiDetailsState. Three fields start with savedPlaces, and each of them holds a
   * different type, this one included.
   */
  private final Provider<PoiDetailsState> savedPlacesStoreProvider;

  /**
   * Slot 24: ProfileActor, passed as poiSearchManager.
   */
  private final Provider<ProfileActor> poiSearchManagerProvider;

  /**
   * Slot 25: RoutingDataSource, passed as routingStateStore.
   */
  private final Provider<RoutingDataSource> routingStateStoreProvider;

  /**
   * Slot 26: NavigationLocationSource, passed as locationStore.
   */
  private final Provider<NavigationLocationSource> locationStoreProvider;

  /**
   * Slot 27: LocationWaitStateHolder, passed as locationAvailability.
   */
  private final Provider<LocationWaitStateHolder> locationAvailabilityProvider;

  /**
   * Slot 28: ContributionsStore, passed as preferencesStore.
   */
  private final Provider<ContributionsStore> preferencesStoreProvider;

  /**
   * Slot 29: ContributionsViewModel, a type LoginViewModelFactory also takes; passed here as
   * mapRouter.
   */
  private final Provider<ContributionsViewModel> mapRouterProvider;

  /**
   * Slot 30: ExploreFeedActor, passed as exploreFeedManager.
   */
  private final Provider<ExploreFeedActor> exploreFeedManagerProvider;

  /**
   * Slot 31: DiscoverActor, passed as routeTutorialRouter.
   */
  private final Provider<DiscoverActor> routeTutorialRouterProvider;

  /**
   * Slot 32: RouteFeedbackViewModel, passed as pickedLocationRouter.
   */
  private final Provider<RouteFeedbackViewModel> pickedLocationRouterProvider;

  /**
   * Slot 33: HistoryPlaceManager, passed as lastLocationStore.
   */
  private final Provider<HistoryPlaceManager> lastLocationStoreProvider;

  /**
   * Slot 34: DeviceStateProvider, passed as locationSettings.
   */
  private final Provider<DeviceStateProvider> locationSettingsProvider;

  /**
   * Slot 35: RecenterActionCreator, passed as locationUpdater.
   */
  private final Provider<RecenterActionCreator> locationUpdaterProvider;

  /**
   * Slot 36: ConfigState, the type FeatureToggleManager also takes; passed here as voiceSettings.
   */
  private final Provider<ConfigState> voiceSettingsProvider;

  /**
   * Slot 37: DashboardStateHolder, passed as deepLinkStore.
   */
  private final Provider<DashboardStateHolder> deepLinkStoreProvider;

  /**
   * Slot 38: GenericWebViewActor, passed as feedbackRouter.
   */
  private final Provider<GenericWebViewActor> feedbackRouterProvider;

  /**
   * Slot 39: AddPlaceArguments, passed as businessRepository.
   */
  private final Provider<AddPlaceArguments> businessRepositoryProvider;

  /**
   * Slot 40: ExploreListingsViewModel, passed as businessDashboardRouter.
   */
  private final Provider<ExploreListingsViewModel> businessDashboardRouterProvider;

  /**
   * Slot 41: SavedPlacesViewModel, passed as savedPlacesManager.
   */
  private final Provider<SavedPlacesViewModel> savedPlacesManagerProvider;

  /**
   * Slot 42: BusinessActionCreator, passed as searchRequestManager.
   */
  private final Provider<BusinessActionCreator> searchRequestManagerProvider;

  /**
   * Slot 43: MapUrlConfig, passed as urlProvider.
   */
  private final Provider<MapUrlConfig> urlProviderProvider;

  /**
   * Slot 44: DeepLinkRouter, while deepLinkRouterProvider in slot 51 holds DeepLinkHandler; keep
   * the two apart when editing.
   */
  private final Provider<DeepLinkRouter> navigationRouterProvider;

  /**
   * Slot 45: ApiClient, passed as mapTrackingManager.
   */
  private final Provider<ApiClient> mapTrackingManagerProvider;

  /**
   * Slot 46: CameraState, passed as mapStateStore.
   */
  private final Provider<CameraState> mapStateStoreProvider;

  /**
   * Slot 47: FeatureToggleManager. If this provider is a FeatureToggleManagerFactory, each get()
   * of this factory also builds a fresh FeatureToggleManager.
   */
  private final Provider<FeatureToggleManager> featureToggleManagerProvider;

  /**
   * Slot 48: AppStateSource, passed as navigationStateStore.
   */
  private final Provider<AppStateSource> navigationStateStoreProvider;

  /**
   * Slot 49: ExploreFeedStateProvider, passed as exploreFeedStore.
   */
  private final Provider<ExploreFeedStateProvider> exploreFeedStoreProvider;

  /**
   * Slot 50: AppStateProvider, passed as voiceConfigStore.
   */
  private final Provider<AppStateProvider> voiceConfigStoreProvider;

  /**
   * Slot 51: DeepLinkHandler, passed as deepLinkRouter; the DeepLinkRouter type sits in slot 44.
   */
  private final Provider<DeepLinkHandler> deepLinkRouterProvider;

  /**
   * Slot 52: DeepLinkParser, passed as deepLinkParser.
   */
  private final Provider<DeepLinkParser> deepLinkParserProvider;

  /**
   * Slot 53: SupportChatActions, passed as helpActionCreator.
   */
  private final Provider<SupportChatActions> helpActionCreatorProvider;

  /**
   * Slot 54: CommuneStateHolder, passed as navigationHistoryStore.
   */
  private final Provider<CommuneStateHolder> navigationHistoryStoreProvider;

  /**
   * Slot 55: NavigationReportActor, passed as appRefresher.
   */
  private final Provider<NavigationReportActor> appRefresherProvider;

  /**
   * Slot 56, the last: SavedPlacesStateHolder, passed as savedPlacesRepository. A new dependency
   * added after it must be appended in all five places.
   */
  private final Provider<SavedPlacesStateHolder> savedPlacesRepositoryProvider;

  /**
   * Private, so create() is the only way to get an instance. It copies references without null
   * checks, so a null provider only fails later, with a NullPointerException inside get().
   */
  private NavigationViewModelFactory(Provider<Application> applicationProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<SettingsState> settingsStoreProvider,
      Provider<StringResolver> resourceProviderProvider,
      Provider<RoutePresenter> locationTrackingManagerProvider,
      Provider<ConnectivityChecker> mapShareManagerProvider,
      Provider<TempStateActions> locationProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SettingsActor> mapStateManagerProvider,
      Provider<RoutingActions> routingManagerProvider,
      Provider<GetSavedPlacesActionCreator> sessionManagerProvider,
      Provider<VoiceConfigPresenter> voiceConfigProviderProvider,
      Provider<LatLngEntityMapper> latLngMapperProvider,
      Provider<SessionRefreshInteractor> userAuthManagerProvider,
      Provider<CameraActions> mapCameraControlProvider,
      Provider<MissingPlacePresenter> placeSelectorProvider,
      Provider<UserSessionState> authManagerProvider,
      Provider<MapLayersPresenter> dialogRouterProvider,
      Provider<LayersState> navigationControllerProvider,
      Provider<AppInitPresenter> exploreFeedControllerProvider,
      Provider<NavigationStateActions> mapPointSelectorProvider,
      Provider<AppNavigationActions> mapCameraControllerProvider,
      Provider<PoiDetailsState> savedPlacesStoreProvider,
      Provider<ProfileActor> poiSearchManagerProvider,
      Provider<RoutingDataSource> routingStateStoreProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<LocationWaitStateHolder> locationAvailabilityProvider,
      Provider<ContributionsStore> preferencesStoreProvider,
      Provider<ContributionsViewModel> mapRouterProvider,
      Provider<ExploreFeedActor> exploreFeedManagerProvider,
      Provider<DiscoverActor> routeTutorialRouterProvider,
      Provider<RouteFeedbackViewModel> pickedLocationRouterProvider,
      Provider<HistoryPlaceManager> lastLocationStoreProvider,
      Provider<DeviceStateProvider> locationSettingsProvider,
      Provider<RecenterActionCreator> locationUpdaterProvider,
      Provider<ConfigState> voiceSettingsProvider,
      Provider<DashboardStateHolder> deepLinkStoreProvider,
      Provider<GenericWebViewActor> feedbackRouterProvider,
      Provider<AddPlaceArguments> businessRepositoryProvider,
      Provider<ExploreListingsViewModel> businessDashboardRouterProvider,
      Provider<SavedPlacesViewModel> savedPlacesManagerProvider,
      Provider<BusinessActionCreator> searchRequestManagerProvider,
      Provider<MapUrlConfig> urlProviderProvider,
      Provider<DeepLinkRouter> navigationRouterProvider,
      Provider<ApiClient> mapTrackingManagerProvider,
      Provider<CameraState> mapStateStoreProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<AppStateSource> navigationStateStoreProvider,
      Provider<ExploreFeedStateProvider> exploreFeedStoreProvider,
      Provider<AppStateProvider> voiceConfigStoreProvider,
      Provider<DeepLinkHandler> deepLinkRouterProvider,
      Provider<DeepLinkParser> deepLinkParserProvider,
      Provider<SupportChatActions> helpActionCreatorProvider,
      Provider<CommuneStateHolder> navigationHistoryStoreProvider,
      Provider<NavigationReportActor> appRefresherProvider,
      Provider<SavedPlacesStateHolder> savedPlacesRepositoryProvider) {
    // Provider generics are invariant and all 56 type arguments differ, so assigning a parameter
    // to the wrong field fails to compile.
    this.applicationProvider = applicationProvider;
    this.appComponentProvider = appComponentProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.locationTrackingManagerProvider = locationTrackingManagerProvider;
    this.mapShareManagerProvider = mapShareManagerProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mapStateManagerProvider = mapStateManagerProvider;
    this.routingManagerProvider = routingManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.voiceConfigProviderProvider = voiceConfigProviderProvider;
    this.latLngMapperProvider = latLngMapperProvider;
    this.userAuthManagerProvider = userAuthManagerProvider;
    this.mapCameraControlProvider = mapCameraControlProvider;
    this.placeSelectorProvider = placeSelectorProvider;
    this.authManagerProvider = authManagerProvider;
    this.dialogRouterProvider = dialogRouterProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.exploreFeedControllerProvider = exploreFeedControllerProvider;
    this.mapPointSelectorProvider = mapPointSelectorProvider;
    this.mapCameraControllerProvider = mapCameraControllerProvider;
    this.savedPlacesStoreProvider = savedPlacesStoreProvider;
    this.poiSearchManagerProvider = poiSearchManagerProvider;
    this.routingStateStoreProvider = routingStateStoreProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.locationAvailabilityProvider = locationAvailabilityProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.mapRouterProvider = mapRouterProvider;
    this.exploreFeedManagerProvider = exploreFeedManagerProvider;
    this.routeTutorialRouterProvider = routeTutorialRouterProvider;
    this.pickedLocationRouterProvider = pickedLocationRouterProvider;
    this.lastLocationStoreProvider = lastLocationStoreProvider;
    this.locationSettingsProvider = locationSettingsProvider;
    this.locationUpdaterProvider = locationUpdaterProvider;
    this.voiceSettingsProvider = voiceSettingsProvider;
    this.deepLinkStoreProvider = deepLinkStoreProvider;
    this.feedbackRouterProvider = feedbackRouterProvider;
    this.businessRepositoryProvider = businessRepositoryProvider;
    this.businessDashboardRouterProvider = businessDashboardRouterProvider;
    this.savedPlacesManagerProvider = savedPlacesManagerProvider;
    this.searchRequestManagerProvider = searchRequestManagerProvider;
    this.urlProviderProvider = urlProviderProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.mapTrackingManagerProvider = mapTrackingManagerProvider;
    this.mapStateStoreProvider = mapStateStoreProvider;
    this.featureToggleManagerProvider = featureToggleManagerProvider;
    this.navigationStateStoreProvider = navigationStateStoreProvider;
    this.exploreFeedStoreProvider = exploreFeedStoreProvider;
    this.voiceConfigStoreProvider = voiceConfigStoreProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
    this.deepLinkParserProvider = deepLinkParserProvider;
    this.helpActionCreatorProvider = helpActionCreatorProvider;
    this.navigationHistoryStoreProvider = navigationHistoryStoreProvider;
    this.appRefresherProvider = appRefresherProvider;
    // This is the last of the 56 assignments. No provider is asked for a value while the factory
    // is built.
    this.savedPlacesRepositoryProvider = savedPlacesRepositoryProvider;
  }

  /**
   * This is the entry point through the Factory interface, which extends Provider.
   */
  @Override
  public NavigationViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in slot order, 1 to 56.
    // If one throws, the later ones are not asked and no model is built. For example,
    // locationTrackingManagerProvider.get() in slot 5 yields the RoutePresenter that newInstance
    // receives as locationTrackingManager and passes fifth to the constructor.
    return newInstance(applicationProvider.get(), appComponentProvider.get(), settingsStoreProvider.get(), resourceProviderProvider.get(), locationTrackingManagerProvider.get(), mapShareManagerProvider.get(), locationProviderProvider.get(), analyticsTrackerProvider.get(), mapStateManagerProvider.get(), routingManagerProvider.get(), sessionManagerProvider.get(), voiceConfigProviderProvider.get(), latLngMapperProvider.get(), userAuthManagerProvider.get(), mapCameraControlProvider.get(), placeSelectorProvider.get(), authManagerProvider.get(), dialogRouterProvider.get(), navigationControllerProvider.get(), exploreFeedControllerProvider.get(), mapPointSelectorProvider.get(), mapCameraControllerProvider.get(), savedPlacesStoreProvider.get(), poiSearchManagerProvider.get(), routingStateStoreProvider.get(), locationStoreProvider.get(), locationAvailabilityProvider.get(), preferencesStoreProvider.get(), mapRouterProvider.get(), exploreFeedManagerProvider.get(), routeTutorialRouterProvider.get(), pickedLocationRouterProvider.get(), lastLocationStoreProvider.get(), locationSettingsProvider.get(), locationUpdaterProvider.get(), voiceSettingsProvider.get(), deepLinkStoreProvider.get(), feedbackRouterProvider.get(), businessRepositoryProvider.get(), businessDashboardRouterProvider.get(), savedPlacesManagerProvider.get(), searchRequestManagerProvider.get(), urlProviderProvider.get(), navigationRouterProvider.get(), mapTrackingManagerProvider.get(), mapStateStoreProvider.get(), featureToggleManagerProvider.get(), navigationStateStoreProvider.get(), exploreFeedStoreProvider.get(), voiceConfigStoreProvider.get(), deepLinkRouterProvider.get(), deepLinkParserProvider.get(), helpActionCreatorProvider.get(), navigationHistoryStoreProvider.get(), appRefresherProvider.get(), savedPlacesRepositoryProvider.get());
  }

  /**
   * Static entry point: takes the 56 providers in slot order and asks none of them for a value.
   */
  public static NavigationViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AppComponent> appComponentProvider,
      Provider<SettingsState> settingsStoreProvider,
      Provider<StringResolver> resourceProviderProvider,
      Provider<RoutePresenter> locationTrackingManagerProvider,
      Provider<ConnectivityChecker> mapShareManagerProvider,
      Provider<TempStateActions> locationProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SettingsActor> mapStateManagerProvider,
      Provider<RoutingActions> routingManagerProvider,
      Provider<GetSavedPlacesActionCreator> sessionManagerProvider,
      Provider<VoiceConfigPresenter> voiceConfigProviderProvider,
      Provider<LatLngEntityMapper> latLngMapperProvider,
      Provider<SessionRefreshInteractor> userAuthManagerProvider,
      Provider<CameraActions> mapCameraControlProvider,
      Provider<MissingPlacePresenter> placeSelectorProvider,
      Provider<UserSessionState> authManagerProvider,
      Provider<MapLayersPresenter> dialogRouterProvider,
      Provider<LayersState> navigationControllerProvider,
      Provider<AppInitPresenter> exploreFeedControllerProvider,
      Provider<NavigationStateActions> mapPointSelectorProvider,
      Provider<AppNavigationActions> mapCameraControllerProvider,
      Provider<PoiDetailsState> savedPlacesStoreProvider,
      Provider<ProfileActor> poiSearchManagerProvider,
      Provider<RoutingDataSource> routingStateStoreProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<LocationWaitStateHolder> locationAvailabilityProvider,
      Provider<ContributionsStore> preferencesStoreProvider,
      Provider<ContributionsViewModel> mapRouterProvider,
      Provider<ExploreFeedActor> exploreFeedManagerProvider,
      Provider<DiscoverActor> routeTutorialRouterProvider,
      Provider<RouteFeedbackViewModel> pickedLocationRouterProvider,
      Provider<HistoryPlaceManager> lastLocationStoreProvider,
      Provider<DeviceStateProvider> locationSettingsProvider,
      Provider<RecenterActionCreator> locationUpdaterProvider,
      Provider<ConfigState> voiceSettingsProvider,
      Provider<DashboardStateHolder> deepLinkStoreProvider,
      Provider<GenericWebViewActor> feedbackRouterProvider,
      Provider<AddPlaceArguments> businessRepositoryProvider,
      Provider<ExploreListingsViewModel> businessDashboardRouterProvider,
      Provider<SavedPlacesViewModel> savedPlacesManagerProvider,
      Provider<BusinessActionCreator> searchRequestManagerProvider,
      Provider<MapUrlConfig> urlProviderProvider,
      Provider<DeepLinkRouter> navigationRouterProvider,
      Provider<ApiClient> mapTrackingManagerProvider,
      Provider<CameraState> mapStateStoreProvider,
      Provider<FeatureToggleManager> featureToggleManagerProvider,
      Provider<AppStateSource> navigationStateStoreProvider,
      Provider<ExploreFeedStateProvider> exploreFeedStoreProvider,
      Provider<AppStateProvider> voiceConfigStoreProvider,
      Provider<DeepLinkHandler> deepLinkRouterProvider,
      Provider<DeepLinkParser> deepLinkParserProvider,
      Provider<SupportChatActions> helpActionCreatorProvider,
      Provider<CommuneStateHolder> navigationHistoryStoreProvider,
      Provider<NavigationReportActor> appRefresherProvider,
      Provider<SavedPlacesStateHolder> savedPlacesRepositoryProvider) {
    // Passes the parameters on in the order they arrive. The invariant Provider types make a
    // swapped pair here a compile error.
    return new NavigationViewModelFactory(applicationProvider, appComponentProvider, settingsStoreProvider, resourceProviderProvider, locationTrackingManagerProvider, mapShareManagerProvider, locationProviderProvider, analyticsTrackerProvider, mapStateManagerProvider, routingManagerProvider, sessionManagerProvider, voiceConfigProviderProvider, latLngMapperProvider, userAuthManagerProvider, mapCameraControlProvider, placeSelectorProvider, authManagerProvider, dialogRouterProvider, navigationControllerProvider, exploreFeedControllerProvider, mapPointSelectorProvider, mapCameraControllerProvider, savedPlacesStoreProvider, poiSearchManagerProvider, routingStateStoreProvider, locationStoreProvider, locationAvailabilityProvider, preferencesStoreProvider, mapRouterProvider, exploreFeedManagerProvider, routeTutorialRouterProvider, pickedLocationRouterProvider, lastLocationStoreProvider, locationSettingsProvider, locationUpdaterProvider, voiceSettingsProvider, deepLinkStoreProvider, feedbackRouterProvider, businessRepositoryProvider, businessDashboardRouterProvider, savedPlacesManagerProvider, searchRequestManagerProvider, urlProviderProvider, navigationRouterProvider, mapTrackingManagerProvider, mapStateStoreProvider, featureToggleManagerProvider, navigationStateStoreProvider, exploreFeedStoreProvider, voiceConfigStoreProvider, deepLinkRouterProvider, deepLinkParserProvider, helpActionCreatorProvider, navigationHistoryStoreProvider, appRefresherProvider, savedPlacesRepositoryProvider);
  }

  /**
   * Builds from ready instances without any provider. get() goes through here too, so both paths
   * build the model the same way. Each parameter name is its field name without the trailing
   * Provider; for example, resourceProviderProvider becomes resourceProvider.
   */
  public static NavigationViewModel newInstance(Application application,
      AppComponent appComponent,
      SettingsState settingsStore,
      StringResolver resourceProvider,
      RoutePresenter locationTrackingManager,
      ConnectivityChecker mapShareManager,
      TempStateActions locationProvider,
      AnalyticsTracker analyticsTracker,
      SettingsActor mapStateManager,
      RoutingActions routingManager,
      GetSavedPlacesActionCreator sessionManager,
      VoiceConfigPresenter voiceConfigProvider,
      LatLngEntityMapper latLngMapper,
      SessionRefreshInteractor userAuthManager,
      CameraActions mapCameraControl,
      MissingPlacePresenter placeSelector,
      UserSessionState authManager,
      MapLayersPresenter dialogRouter,
      LayersState navigationController,
      AppInitPresenter exploreFeedController,
      NavigationStateActions mapPointSelector,
      AppNavigationActions mapCameraController,
      PoiDetailsState savedPlacesStore,
      ProfileActor poiSearchManager,
      RoutingDataSource routingStateStore,
      NavigationLocationSource locationStore,
      LocationWaitStateHolder locationAvailability,
      ContributionsStore preferencesStore,
      ContributionsViewModel mapRouter,
      ExploreFeedActor exploreFeedManager,
      DiscoverActor routeTutorialRouter,
      RouteFeedbackViewModel pickedLocationRouter,
      HistoryPlaceManager lastLocationStore,
      DeviceStateProvider locationSettings,
      RecenterActionCreator locationUpdater,
      ConfigState voiceSettings,
      DashboardStateHolder deepLinkStore,
      GenericWebViewActor feedbackRouter,
      AddPlaceArguments businessRepository,
      ExploreListingsViewModel businessDashboardRouter,
      SavedPlacesViewModel savedPlacesManager,
      BusinessActionCreator searchRequestManager,
      MapUrlConfig urlProvider,
      DeepLinkRouter navigationRouter,
      ApiClient mapTrackingManager,
      CameraState mapStateStore,
      FeatureToggleManager featureToggleManager,
      AppStateSource navigationStateStore,
      ExploreFeedStateProvider exploreFeedStore,
      AppStateProvider voiceConfigStore,
      DeepLinkHandler deepLinkRouter,
      DeepLinkParser deepLinkParser,
      SupportChatActions helpActionCreator,
      CommuneStateHolder navigationHistoryStore,
      NavigationReportActor appRefresher,
      SavedPlacesStateHolder savedPlacesRepository) {
    // Calls the NavigationViewModel constructor with all 56 values in slot order and returns the
    // new instance; the factory keeps no reference to it.
    return new NavigationViewModel(application, appComponent, settingsStore, resourceProvider, locationTrackingManager, mapShareManager, locationProvider, analyticsTracker, mapStateManager, routingManager, sessionManager, voiceConfigProvider, latLngMapper, userAuthManager, mapCameraControl, placeSelector, authManager, dialogRouter, navigationController, exploreFeedController, mapPointSelector, mapCameraController, savedPlacesStore, poiSearchManager, routingStateStore, locationStore, locationAvailability, preferencesStore, mapRouter, exploreFeedManager, routeTutorialRouter, pickedLocationRouter, lastLocationStore, locationSettings, locationUpdater, voiceSettings, deepLinkStore, feedbackRouter, businessRepository, businessDashboardRouter, savedPlacesManager, searchRequestManager, urlProvider, navigationRouter, mapTrackingManager, mapStateStore, featureToggleManager, navigationStateStore, exploreFeedStore, voiceConfigStore, deepLinkRouter, deepLinkParser, helpActionCreator, navigationHistoryStore, appRefresher, savedPlacesRepository);
  }
}
