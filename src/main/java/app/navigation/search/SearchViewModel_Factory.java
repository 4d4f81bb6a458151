/*
 * Wires SearchViewModel for Dagger in three steps: create() stores the providers, get() reads each
 * one, and provide() passes the values by position to the SearchViewModel constructor. provide()
 * is static and public, so a view model can also be built from instances already in hand, with no
 * provider at all. Whether two get() calls share a dependency is decided by the providers given to
 * create(), not here, because this class keeps no state beyond the provider references. create()
 * must run before get(), and nothing else fixes the order of calls.
 */
package app.navigation.search;

import app.location.freshness.AlarmFreshnessTimer;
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
import app.mapper.LatLngEntityMapper;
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

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies a SearchViewModel from twenty-five providers. Each get() reads every provider again and
 * constructs a new component, so no instance is shared through this class.
 */
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Field names here follow the constructor parameters of SearchViewModel, not their types. For
   * example, searchSettings supplies a PoiActor and geocoderProvider a SearchActor. Match
   * dependencies by type.
   */
  private final Provider<AppComponent> appConfig;

  /**
   * Position 2 of 25 in create(), the constructor, provide() and get(). Every list keeps the same
   * order, and that order alone links a provider to its constructor argument.
   */
  private final Provider<PoiActor> searchSettings;

  /**
   * Supplies the PoiDetailsState. It is third in every list, between the PoiActor and SearchActor
   * providers.
   */
  private final Provider<PoiDetailsState> routeSettings;

  /**
   * Supplies the SearchActor and is fourth in every list. Its neighbours, PoiDetailsState and
   * DiscoverActor, are distinct types, so a misplaced argument there fails to compile unless one
   * type extends another.
   */
  private final Provider<SearchActor> geocoderProvider;

  private final Provider<DiscoverActor> discoverActor;

  /**
   * Sixth, directly before searchState, in create(), the constructor, provide() and get().
   */
  private final Provider<BundleSearchState> bundleSearchState;

  /**
   * Seventh. In provide(), SearchState and BundleSearchState arrive as plain values, so only their
   * declared types, not generics, stop a swap there.
   */
  private final Provider<SearchState> searchState;

  private final Provider<PoiProductMenuAction> poiProductMenuAction;

  private final Provider<NavigationLocationSource> navigationLocationSource;

  private final Provider<AppStateSource> appStateSource;

  /**
   * Eleventh in every list. cameraActions is fourteenth, with navigationStateActions and
   * routingDataSource between them.
   */
  private final Provider<CameraState> cameraState;

  private final Provider<NavigationStateActions> navigationStateActions;

  /**
   * Thirteenth, between navigationStateActions and cameraActions. The RoutingDataSource it
   * supplies is a different type from the RoutePresenter at position 18, so the two are not
   * interchangeable by position.
   */
  private final Provider<RoutingDataSource> routingDataSource;

  private final Provider<CameraActions> cameraActions;

  /**
   * Fifteenth. SearchUserActionCreator comes right after cameraActions and before
   * deviceStateProvider in every list.
   */
  private final Provider<SearchUserActionCreator> searchUserActionCreator;

  private final Provider<DeviceStateProvider> deviceStateProvider;

  private final Provider<LatLngEntityMapper> latLngEntityMapper;

  /**
   * Eighteenth, so get() reads the RoutePresenter after latLngEntityMapper and before
   * stringResolver.
   */
  private final Provider<RoutePresenter> routePresenter;

  private final Provider<StringResolver> stringResolver;

  private final Provider<HistoryPlaceManager> historyPlaceManager;

  /**
   * savedPlacesStateHolder and userSessionState are the 21st and 22nd entries, directly ahead of
   * alarmFreshnessTimer.
   */
  private final Provider<SavedPlacesStateHolder> savedPlacesStateHolder;

  private final Provider<UserSessionState> userSessionState;

  /**
   * Typed by app.location.freshness.AlarmFreshnessTimer as imported above, which is a different
   * class from any same-named type in another package. Changing that import changes which type
   * this provider and provide() expect.
   */
  private final Provider<AlarmFreshnessTimer> alarmFreshnessTimer;

  private final Provider<AdvertImpressionTracker> advertImpressionTracker;

  /**
   * Twenty-fifth and last, so get() reads it after every other provider. If an earlier get()
   * throws, this one is never read.
   */
  private final Provider<NavigationRepositories> navigationRepositories;

  /**
   * Private; instances come only from create(). Providers are stored here without being read, so a
   * dependency that is not ready yet is not touched until get().
   */
  private SearchViewModel_Factory(Provider<AppComponent> appConfig,
      Provider<PoiActor> searchSettings, Provider<PoiDetailsState> routeSettings,
      Provider<SearchActor> geocoderProvider, Provider<DiscoverActor> discoverActor,
      Provider<BundleSearchState> bundleSearchState, Provider<SearchState> searchState,
      Provider<PoiProductMenuAction> poiProductMenuAction,
      Provider<NavigationLocationSource> navigationLocationSource,
      Provider<AppStateSource> appStateSource, Provider<CameraState> cameraState,
      Provider<NavigationStateActions> navigationStateActions,
      Provider<RoutingDataSource> routingDataSource, Provider<CameraActions> cameraActions,
      Provider<SearchUserActionCreator> searchUserActionCreator,
      Provider<DeviceStateProvider> deviceStateProvider,
      Provider<LatLngEntityMapper> latLngEntityMapper, Provider<RoutePresenter> routePresenter,
      Provider<StringResolver> stringResolver, Provider<HistoryPlaceManager> historyPlaceManager,
      Provider<SavedPlacesStateHolder> savedPlacesStateHolder,
      Provider<UserSessionState> userSessionState,
      Provider<AlarmFreshnessTimer> alarmFreshnessTimer,
      Provider<AdvertImpressionTracker> advertImpressionTracker,
      Provider<NavigationRepositories> navigationRepositories) {
    // Each field takes the same-named parameter. A crossed assignment would not compile, because
    // Java generics are invariant and a Provider of one type argument cannot be stored in a field
    // typed with another.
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
  public static SearchViewModel_Factory create(Provider<AppComponent> appConfig,
      Provider<PoiActor> searchSettings, Provider<PoiDetailsState> routeSettings,
      Provider<SearchActor> geocoderProvider, Provider<DiscoverActor> discoverActor,
      Provider<BundleSearchState> bundleSearchState, Provider<SearchState> searchState,
      Provider<PoiProductMenuAction> poiProductMenuAction,
      Provider<NavigationLocationSource> navigationLocationSource,
      Provider<AppStateSource> appStateSource, Provider<CameraState> cameraState,
      Provider<NavigationStateActions> navigationStateActions,
      Provider<RoutingDataSource> routingDataSource, Provider<CameraActions> cameraActions,
      Provider<SearchUserActionCreator> searchUserActionCreator,
      Provider<DeviceStateProvider> deviceStateProvider,
      Provider<LatLngEntityMapper> latLngEntityMapper, Provider<RoutePresenter> routePresenter,
      Provider<StringResolver> stringResolver, Provider<HistoryPlaceManager> historyPlaceManager,
      Provider<SavedPlacesStateHolder> savedPlacesStateHolder,
      Provider<UserSessionState> userSessionState,
      Provider<AlarmFreshnessTimer> alarmFreshnessTimer,
      Provider<AdvertImpressionTracker> advertImpressionTracker,
      Provider<NavigationRepositories> navigationRepositories) {
    // Checks nothing. A null provider is stored as it is and throws NullPointerException only when
    // get() calls it.
    return new SearchViewModel_Factory(appConfig, searchSettings, routeSettings, geocoderProvider, discoverActor, bundleSearchState, searchState, poiProductMenuAction, navigationLocationSource, appStateSource, cameraState, navigationStateActions, routingDataSource, cameraActions, searchUserActionCreator, deviceStateProvider, latLngEntityMapper, routePresenter, stringResolver, historyPlaceManager, savedPlacesStateHolder, userSessionState, alarmFreshnessTimer, advertImpressionTracker, navigationRepositories);
  }

  /**
   * Arguments go positionally into the SearchViewModel constructor. Several parameters are store
   * or state types that look alike, such as CameraState and CameraActions or SearchState and
   * BundleSearchState. Swapping two of them with compatible types would compile and quietly wire
   * the wrong dependency.
   */
  public static SearchViewModel provide(AppComponent appConfig, PoiActor searchSettings,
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
    // Passes the 25 values through untouched and adds no check, copy or caching of its own.
    return new SearchViewModel(appConfig, searchSettings, routeSettings, geocoderProvider, discoverActor, bundleSearchState, searchState, poiProductMenuAction, navigationLocationSource, appStateSource, cameraState, navigationStateActions, routingDataSource, cameraActions, searchUserActionCreator, deviceStateProvider, latLngEntityMapper, routePresenter, stringResolver, historyPlaceManager, savedPlacesStateHolder, userSessionState, alarmFreshnessTimer, advertImpressionTracker, navigationRepositories);
  }

  /**
   * Java evaluates the 25 arguments left to right, so the providers are read in field order. If
   * any get() throws, the ones after it are not read and no SearchViewModel is built. Two calls
   * build two view models even when the providers return the same dependencies.
   */
  @Override
  public SearchViewModel get() {
    // One get() per provider, in the order of provide(). Adding a dependency means adding a field,
    // a constructor parameter, a create() parameter, a provide() parameter and an entry here.
    return provide(appConfig.get(), searchSettings.get(), routeSettings.get(), geocoderProvider.get(), discoverActor.get(), bundleSearchState.get(), searchState.get(), poiProductMenuAction.get(), navigationLocationSource.get(), appStateSource.get(), cameraState.get(), navigationStateActions.get(), routingDataSource.get(), cameraActions.get(), searchUserActionCreator.get(), deviceStateProvider.get(), latLngEntityMapper.get(), routePresenter.get(), stringResolver.get(), historyPlaceManager.get(), savedPlacesStateHolder.get(), userSessionState.get(), alarmFreshnessTimer.get(), advertImpressionTracker.get(), navigationRepositories.get());
  }

}
