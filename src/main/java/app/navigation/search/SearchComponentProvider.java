package app.navigation.search;

import app.alarm.AlarmFreshnessTimer;
import app.data.repository.NavigationRepositories;
import app.discover.action.DiscoverActor;
import app.domain.PoiActor;
import app.domain.PoiProductMenuAction;
import app.camera.CameraActions;
import app.geo.StringResolver;
import app.history2.HistoryPlaceManager;
import app.history4.AppStateSource;
import app.navigation2.NavigationStateActions;
import app.navigation2.RoutePresenter;
import app.res.AppComponent;
import app.search.action.SearchActor;
import app.search.action.SearchUserActionCreator;
import app.search3.LatLngEntityMapper;
import app.store.BundleSearchState;
import app.store.CameraState;
import app.store.DeviceStateProvider;
import app.store.NavigationLocationSource;
import app.store.PoiDetailsState;
import app.store.RoutingDataSource;
import app.store.SavedPlacesStateHolder;
import app.store.SearchState;
import app.store.UserSessionState;

import advert.AdvertImpressionTracker;

import i3.e_2;
import i3.i_2;

/**
 * Supplies a SearchComponent from twenty-five providers. Each get() reads every provider again and
 * constructs a new component, so no instance is shared through this class.
 */
public final class SearchComponentProvider implements e_2<SearchComponent> {
  /**
   * Field names here follow the constructor parameters of SearchComponent, not their types. For
   * example, searchSettings supplies a PoiActor and geocoderProvider a SearchActor. Match
   * dependencies by type.
   */
  private final i_2<AppComponent> appConfig;

  private final i_2<PoiActor> searchSettings;

  private final i_2<PoiDetailsState> routeSettings;

  private final i_2<SearchActor> geocoderProvider;

  private final i_2<DiscoverActor> discoverActor;

  private final i_2<BundleSearchState> bundleSearchState;

  private final i_2<SearchState> searchState;

  private final i_2<PoiProductMenuAction> poiProductMenuAction;

  private final i_2<NavigationLocationSource> navigationLocationSource;

  private final i_2<AppStateSource> appStateSource;

  private final i_2<CameraState> cameraState;

  private final i_2<NavigationStateActions> navigationStateActions;

  private final i_2<RoutingDataSource> routingDataSource;

  private final i_2<CameraActions> cameraActions;

  private final i_2<SearchUserActionCreator> searchUserActionCreator;

  private final i_2<DeviceStateProvider> deviceStateProvider;

  private final i_2<LatLngEntityMapper> latLngEntityMapper;

  private final i_2<RoutePresenter> routePresenter;

  private final i_2<StringResolver> stringResolver;

  private final i_2<HistoryPlaceManager> historyPlaceManager;

  private final i_2<SavedPlacesStateHolder> savedPlacesStateHolder;

  private final i_2<UserSessionState> userSessionState;

  private final i_2<AlarmFreshnessTimer> alarmFreshnessTimer;

  private final i_2<AdvertImpressionTracker> advertImpressionTracker;

  private final i_2<NavigationRepositories> navigationRepositories;

  /**
   * Private; instances come only from create(). Providers are stored here without being read, so a
   * dependency that is not ready yet is not touched until get().
   */
  private SearchComponentProvider(i_2<AppComponent> appConfig,
      i_2<PoiActor> searchSettings, i_2<PoiDetailsState> routeSettings,
      i_2<SearchActor> geocoderProvider, i_2<DiscoverActor> discoverActor,
      i_2<BundleSearchState> bundleSearchState, i_2<SearchState> searchState,
      i_2<PoiProductMenuAction> poiProductMenuAction,
      i_2<NavigationLocationSource> navigationLocationSource,
      i_2<AppStateSource> appStateSource, i_2<CameraState> cameraState,
      i_2<NavigationStateActions> navigationStateActions,
      i_2<RoutingDataSource> routingDataSource, i_2<CameraActions> cameraActions,
      i_2<SearchUserActionCreator> searchUserActionCreator,
      i_2<DeviceStateProvider> deviceStateProvider,
      i_2<LatLngEntityMapper> latLngEntityMapper, i_2<RoutePresenter> routePresenter,
      i_2<StringResolver> stringResolver, i_2<HistoryPlaceManager> historyPlaceManager,
      i_2<SavedPlacesStateHolder> savedPlacesStateHolder,
      i_2<UserSessionState> userSessionState,
      i_2<AlarmFreshnessTimer> alarmFreshnessTimer,
      i_2<AdvertImpressionTracker> advertImpressionTracker,
      i_2<NavigationRepositories> navigationRepositories) {
    this.appConfig = appConfig;
    this.searchSettings = searchSettings;
    this.routeSettings = routeSettings;
    this.geocoderProvider = geocoderProvider;
    this.discoverActor = discoverActor;
    this.bundleSearchState = bundleSearchState;
    this.searchState = searchState;
    this.poiProductMenuAction = poiProductMenuAction;
    this.navigationLocationSource = navigationLocationSource;
    this.appStateSource = appStateSource;
    this.cameraState = cameraState;
    this.navigationStateActions = navigationStateActions;
    this.routingDataSource = routingDataSource;
    this.cameraActions = cameraActions;
    this.searchUserActionCreator = searchUserActionCreator;
    this.deviceStateProvider = deviceStateProvider;
    this.latLngEntityMapper = latLngEntityMapper;
    this.routePresenter = routePresenter;
    this.stringResolver = stringResolver;
    this.historyPlaceManager = historyPlaceManager;
    this.savedPlacesStateHolder = savedPlacesStateHolder;
    this.userSessionState = userSessionState;
    this.alarmFreshnessTimer = alarmFreshnessTimer;
    this.advertImpressionTracker = advertImpressionTracker;
    this.navigationRepositories = navigationRepositories;
  }

  /**
   * Takes its providers in the same order as the constructor and as provide(). Any reordering must
   * be made in all three places.
   */
  public static SearchComponentProvider create(i_2<AppComponent> appConfig,
      i_2<PoiActor> searchSettings, i_2<PoiDetailsState> routeSettings,
      i_2<SearchActor> geocoderProvider, i_2<DiscoverActor> discoverActor,
      i_2<BundleSearchState> bundleSearchState, i_2<SearchState> searchState,
      i_2<PoiProductMenuAction> poiProductMenuAction,
      i_2<NavigationLocationSource> navigationLocationSource,
      i_2<AppStateSource> appStateSource, i_2<CameraState> cameraState,
      i_2<NavigationStateActions> navigationStateActions,
      i_2<RoutingDataSource> routingDataSource, i_2<CameraActions> cameraActions,
      i_2<SearchUserActionCreator> searchUserActionCreator,
      i_2<DeviceStateProvider> deviceStateProvider,
      i_2<LatLngEntityMapper> latLngEntityMapper, i_2<RoutePresenter> routePresenter,
      i_2<StringResolver> stringResolver, i_2<HistoryPlaceManager> historyPlaceManager,
      i_2<SavedPlacesStateHolder> savedPlacesStateHolder,
      i_2<UserSessionState> userSessionState,
      i_2<AlarmFreshnessTimer> alarmFreshnessTimer,
      i_2<AdvertImpressionTracker> advertImpressionTracker,
      i_2<NavigationRepositories> navigationRepositories) {
    return new SearchComponentProvider(appConfig, searchSettings, routeSettings, geocoderProvider, discoverActor, bundleSearchState, searchState, poiProductMenuAction, navigationLocationSource, appStateSource, cameraState, navigationStateActions, routingDataSource, cameraActions, searchUserActionCreator, deviceStateProvider, latLngEntityMapper, routePresenter, stringResolver, historyPlaceManager, savedPlacesStateHolder, userSessionState, alarmFreshnessTimer, advertImpressionTracker, navigationRepositories);
  }

  /**
   * Arguments go positionally into the SearchComponent constructor. Several parameters are store
   * or state types that look alike, such as CameraState and CameraActions or SearchState and
   * BundleSearchState. Swapping two of them with compatible types would compile and quietly wire
   * the wrong dependency.
   */
  public static SearchComponent provide(AppComponent appConfig, PoiActor searchSettings,
      PoiDetailsState routeSettings, SearchActor geocoderProvider, DiscoverActor discoverActor,
      BundleSearchState bundleSearchState, SearchState searchState,
      PoiProductMenuAction poiProductMenuAction, NavigationLocationSource navigationLocationSource,
      AppStateSource appStateSource, CameraState cameraState,
      NavigationStateActions navigationStateActions, RoutingDataSource routingDataSource,
      CameraActions cameraActions, SearchUserActionCreator searchUserActionCreator,
      DeviceStateProvider deviceStateProvider, LatLngEntityMapper latLngEntityMapper,
      RoutePresenter routePresenter, StringResolver stringResolver,
      HistoryPlaceManager historyPlaceManager, SavedPlacesStateHolder savedPlacesStateHolder,
      UserSessionState userSessionState, AlarmFreshnessTimer alarmFreshnessTimer,
      AdvertImpressionTracker advertImpressionTracker,
      NavigationRepositories navigationRepositories) {
    return new SearchComponent(appConfig, searchSettings, routeSettings, geocoderProvider, discoverActor, bundleSearchState, searchState, poiProductMenuAction, navigationLocationSource, appStateSource, cameraState, navigationStateActions, routingDataSource, cameraActions, searchUserActionCreator, deviceStateProvider, latLngEntityMapper, routePresenter, stringResolver, historyPlaceManager, savedPlacesStateHolder, userSessionState, alarmFreshnessTimer, advertImpressionTracker, navigationRepositories);
  }

  @Override
  public SearchComponent get() {
    // One get() per provider, in the order of provide(). Adding a dependency means adding a field,
    // a constructor parameter, a create() parameter, a provide() parameter and an entry here.
    return provide(appConfig.get(), searchSettings.get(), routeSettings.get(), geocoderProvider.get(), discoverActor.get(), bundleSearchState.get(), searchState.get(), poiProductMenuAction.get(), navigationLocationSource.get(), appStateSource.get(), cameraState.get(), navigationStateActions.get(), routingDataSource.get(), cameraActions.get(), searchUserActionCreator.get(), deviceStateProvider.get(), latLngEntityMapper.get(), routePresenter.get(), stringResolver.get(), historyPlaceManager.get(), savedPlacesStateHolder.get(), userSessionState.get(), alarmFreshnessTimer.get(), advertImpressionTracker.get(), navigationRepositories.get());
  }

}
