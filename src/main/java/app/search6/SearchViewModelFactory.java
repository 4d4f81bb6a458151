/*
 * Supplies SearchViewModel instances to Dagger's generated graph. create captures twenty-six
 * providers; get() resolves each one and hands the results to newInstance, which calls the
 * SearchViewModel constructor. The factory holds no state beyond its final provider references, so
 * one factory can serve many get() calls, and each call yields a distinct view model. The fields,
 * the constructor, create, get() and newInstance all keep the same argument order. Swapping two
 * positions in one list but not the others compiles only if the swapped types are assignable to
 * each other, and then it wires the wrong dependency without any error.
 */
package app.search6;

import advert.AdvertImpressionTracker;
import app.camera.CameraActions;
import app.data.repository.NavigationRepositories;
import app.domain.PoiActor;
import app.domain.PoiProductMenuAction;
import app.domain.PoiQuestionAction;
import app.explore.ExploreListingsViewModel;
import app.geo.StringResolver;
import app.history2.HistoryPlaceManager;
import app.history2.RoutingRequester;
import app.history4.AppStateSource;
import app.navigation.search.BundleRequester;
import app.navigation2.NavigationStateActions;
import app.navigation2.RoutingActions;
import app.res.AppComponent;
import app.routing.SavedPlacesViewModel;
import app.search.action.SearchActor;
import app.store.BundleSearchState;
import app.store.CameraState;
import app.store.HasAskState;
import app.store.IndoorState;
import app.store.NavigationLocationSource;
import app.store.SavedPlacesStore;
import app.store.SearchState;
import fenviren.HistoryPlacesPresenter;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new SearchViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class SearchViewModelFactory implements Factory<SearchViewModel> {
  /**
   * Each provider field is final and set once in the constructor. Its get() runs on every get() of
   * this factory, so whether a view model receives a fresh or shared dependency depends on how
   * that provider is bound.
   */
  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<app.search.action.SearchUserActionCreator> searchUserActionCreatorProvider;

  /**
   * Typed AppComponent despite its name: injection is matched by position and type, never by field
   * name.
   */
  private final Provider<AppComponent> fluxProvider;

  private final Provider<CameraState> cameraStoreProvider;

  private final Provider<AppStateSource> appNavigationStoreProvider;

  private final Provider<IndoorState> indoorStoreProvider;

  private final Provider<BundleRequester> bundleShortcutHelperProvider;

  private final Provider<HistoryPlaceManager> historyHelperProvider;

  private final Provider<HistoryPlacesPresenter> historyActorProvider;

  private final Provider<SearchState> searchStoreProvider;

  private final Provider<BundleSearchState> discoverStoreProvider;

  private final Provider<SearchActor> searchActorProvider;

  private final Provider<PoiQuestionAction> poiQuestionAnswerActorProvider;

  private final Provider<RoutingActions> routingOriginDestinationActorProvider;

  private final Provider<PoiActor> poiActorProvider;

  private final Provider<PoiProductMenuAction> poiProductActorProvider;

  private final Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider;

  private final Provider<NavigationStateActions> navigationStateActorProvider;

  private final Provider<CameraActions> cameraActionCreatorProvider;

  private final Provider<NavigationLocationSource> locationStoreProvider;

  private final Provider<ExploreListingsViewModel> exploreListingsActorProvider;

  private final Provider<RoutingRequester> routingHelperProvider;

  private final Provider<SavedPlacesViewModel> savedPlacesActionCreatorProvider;

  private final Provider<AdvertImpressionTracker> advertActorProvider;

  private final Provider<HasAskState> askStoreProvider;

  /**
   * Last in every list. A dependency added after it must take the same final position in the
   * constructor, create, get() and newInstance.
   */
  private final Provider<SavedPlacesStore> savedPlacesStoreProvider;

  /**
   * Private, so instances come only through create. It stores each provider without calling it or
   * checking it for null, so a null provider fails with a NullPointerException only when get()
   * first reaches it.
   */
  private SearchViewModelFactory(Provider<StringResolver> stringResolverProvider,
      Provider<app.search.action.SearchUserActionCreator> searchUserActionCreatorProvider,
      Provider<AppComponent> fluxProvider,
      Provider<CameraState> cameraStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<IndoorState> indoorStoreProvider,
      Provider<BundleRequester> bundleShortcutHelperProvider,
      Provider<HistoryPlaceManager> historyHelperProvider,
      Provider<HistoryPlacesPresenter> historyActorProvider,
      Provider<SearchState> searchStoreProvider,
      Provider<BundleSearchState> discoverStoreProvider,
      Provider<SearchActor> searchActorProvider,
      Provider<PoiQuestionAction> poiQuestionAnswerActorProvider,
      Provider<RoutingActions> routingOriginDestinationActorProvider,
      Provider<PoiActor> poiActorProvider,
      Provider<PoiProductMenuAction> poiProductActorProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider,
      Provider<NavigationStateActions> navigationStateActorProvider,
      Provider<CameraActions> cameraActionCreatorProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<ExploreListingsViewModel> exploreListingsActorProvider,
      Provider<RoutingRequester> routingHelperProvider,
      Provider<SavedPlacesViewModel> savedPlacesActionCreatorProvider,
      Provider<AdvertImpressionTracker> advertActorProvider,
      Provider<HasAskState> askStoreProvider,
      Provider<SavedPlacesStore> savedPlacesStoreProvider) {
    // Plain field copies with nothing resolved here. Building the factory stays cheap, and any
    // failure inside a dependency is deferred to get().
    this.stringResolverProvider = stringResolverProvider;
    this.searchUserActionCreatorProvider = searchUserActionCreatorProvider;
    this.fluxProvider = fluxProvider;
    this.cameraStoreProvider = cameraStoreProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
    this.indoorStoreProvider = indoorStoreProvider;
    this.bundleShortcutHelperProvider = bundleShortcutHelperProvider;
    this.historyHelperProvider = historyHelperProvider;
    this.historyActorProvider = historyActorProvider;
    this.searchStoreProvider = searchStoreProvider;
    this.discoverStoreProvider = discoverStoreProvider;
    this.searchActorProvider = searchActorProvider;
    this.poiQuestionAnswerActorProvider = poiQuestionAnswerActorProvider;
    this.routingOriginDestinationActorProvider = routingOriginDestinationActorProvider;
    this.poiActorProvider = poiActorProvider;
    this.poiProductActorProvider = poiProductActorProvider;
    this.mapAndroidAnalyticsManagerProvider = mapAndroidAnalyticsManagerProvider;
    this.navigationStateActorProvider = navigationStateActorProvider;
    this.cameraActionCreatorProvider = cameraActionCreatorProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.exploreListingsActorProvider = exploreListingsActorProvider;
    this.routingHelperProvider = routingHelperProvider;
    this.savedPlacesActionCreatorProvider = savedPlacesActionCreatorProvider;
    this.advertActorProvider = advertActorProvider;
    this.askStoreProvider = askStoreProvider;
    // Once this last assignment runs, every field is set, and the class has no other mutable
    // state, so repeated get() calls depend only on the providers' own behavior.
    this.savedPlacesStoreProvider = savedPlacesStoreProvider;
  }

  @Override
  public SearchViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order, from stringResolverProvider to savedPlacesStoreProvider. If one throws, the providers
    // after it are never called and no view model is built.
    return newInstance(stringResolverProvider.get(), searchUserActionCreatorProvider.get(), fluxProvider.get(), cameraStoreProvider.get(), appNavigationStoreProvider.get(), indoorStoreProvider.get(), bundleShortcutHelperProvider.get(), historyHelperProvider.get(), historyActorProvider.get(), searchStoreProvider.get(), discoverStoreProvider.get(), searchActorProvider.get(), poiQuestionAnswerActorProvider.get(), routingOriginDestinationActorProvider.get(), poiActorProvider.get(), poiProductActorProvider.get(), mapAndroidAnalyticsManagerProvider.get(), navigationStateActorProvider.get(), cameraActionCreatorProvider.get(), locationStoreProvider.get(), exploreListingsActorProvider.get(), routingHelperProvider.get(), savedPlacesActionCreatorProvider.get(), advertActorProvider.get(), askStoreProvider.get(), savedPlacesStoreProvider.get());
  }

  /**
   * Static entry point for building the factory. It only forwards the twenty-six providers to the
   * private constructor, so calling it twice gives two independent factories over the same
   * providers.
   */
  public static SearchViewModelFactory create(Provider<StringResolver> stringResolverProvider,
      Provider<app.search.action.SearchUserActionCreator> searchUserActionCreatorProvider,
      Provider<AppComponent> fluxProvider,
      Provider<CameraState> cameraStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<IndoorState> indoorStoreProvider,
      Provider<BundleRequester> bundleShortcutHelperProvider,
      Provider<HistoryPlaceManager> historyHelperProvider,
      Provider<HistoryPlacesPresenter> historyActorProvider,
      Provider<SearchState> searchStoreProvider,
      Provider<BundleSearchState> discoverStoreProvider,
      Provider<SearchActor> searchActorProvider,
      Provider<PoiQuestionAction> poiQuestionAnswerActorProvider,
      Provider<RoutingActions> routingOriginDestinationActorProvider,
      Provider<PoiActor> poiActorProvider,
      Provider<PoiProductMenuAction> poiProductActorProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider,
      Provider<NavigationStateActions> navigationStateActorProvider,
      Provider<CameraActions> cameraActionCreatorProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<ExploreListingsViewModel> exploreListingsActorProvider,
      Provider<RoutingRequester> routingHelperProvider,
      Provider<SavedPlacesViewModel> savedPlacesActionCreatorProvider,
      Provider<AdvertImpressionTracker> advertActorProvider,
      Provider<HasAskState> askStoreProvider,
      Provider<SavedPlacesStore> savedPlacesStoreProvider) {
    return new SearchViewModelFactory(stringResolverProvider, searchUserActionCreatorProvider, fluxProvider, cameraStoreProvider, appNavigationStoreProvider, indoorStoreProvider, bundleShortcutHelperProvider, historyHelperProvider, historyActorProvider, searchStoreProvider, discoverStoreProvider, searchActorProvider, poiQuestionAnswerActorProvider, routingOriginDestinationActorProvider, poiActorProvider, poiProductActorProvider, mapAndroidAnalyticsManagerProvider, navigationStateActorProvider, cameraActionCreatorProvider, locationStoreProvider, exploreListingsActorProvider, routingHelperProvider, savedPlacesActionCreatorProvider, advertActorProvider, askStoreProvider, savedPlacesStoreProvider);
  }

  /**
   * Builds a view model from already-resolved values, with no providers involved. get() funnels
   * through it, and since it is public and static it can also be called directly with hand-made
   * dependencies.
   */
  public static SearchViewModel newInstance(StringResolver stringResolver,
      app.search.action.SearchUserActionCreator searchUserActionCreator,
      AppComponent flux,
      CameraState cameraStore,
      AppStateSource appNavigationStore,
      IndoorState indoorStore,
      BundleRequester bundleShortcutHelper,
      HistoryPlaceManager historyHelper,
      HistoryPlacesPresenter historyActor,
      SearchState searchStore,
      BundleSearchState discoverStore,
      SearchActor searchActor,
      PoiQuestionAction poiQuestionAnswerActor,
      RoutingActions routingOriginDestinationActor,
      PoiActor poiActor,
      PoiProductMenuAction poiProductActor,
      NavigationRepositories mapAndroidAnalyticsManager,
      NavigationStateActions navigationStateActor,
      CameraActions cameraActionCreator,
      NavigationLocationSource locationStore,
      ExploreListingsViewModel exploreListingsActor,
      RoutingRequester routingHelper,
      SavedPlacesViewModel savedPlacesActionCreator,
      AdvertImpressionTracker advertActor,
      HasAskState askStore,
      SavedPlacesStore savedPlacesStore) {
    // Each argument is passed through unchanged and in the same position. This method adds no
    // checks, so a null passed here reaches the SearchViewModel constructor as is.
    return new SearchViewModel(stringResolver, searchUserActionCreator, flux, cameraStore, appNavigationStore, indoorStore, bundleShortcutHelper, historyHelper, historyActor, searchStore, discoverStore, searchActor, poiQuestionAnswerActor, routingOriginDestinationActor, poiActor, poiProductActor, mapAndroidAnalyticsManager, navigationStateActor, cameraActionCreator, locationStore, exploreListingsActor, routingHelper, savedPlacesActionCreator, advertActor, askStore, savedPlacesStore);
  }
}
