/*
 * Supplies PoiBottomSheetViewModel instances to the dependency graph through Dagger's Factory
 * interface. create() passes thirty-seven providers to the private constructor, which stores them
 * in fields. get() calls each provider's get() in field order and hands the results to
 * newInstance(), which passes them by position to the PoiBottomSheetViewModel constructor. The
 * fields are final and never reassigned, so one factory can serve any number of get() calls, and
 * each call yields its own view model.
 */
package app.poi;

import android.app.Application;

import app.config2.PoiPostsStore;

import app.auth.DistanceFormatter;

import app.contributions.ContributionsViewModel;

import app.data.repository.NavigationRepositories;

import app.domain.MissingPlacePresenter;
import app.domain.PoiActor;
import app.domain.PoiFacilitiesActor;
import app.domain.PoiProductMenuAction;
import app.domain.PoiQuestionAction;
import app.domain.PoiReviewActor;

import app.gallery.GalleryActionCreator;

import app.geo.StringResolver;

import app.history2.HistoryPlaceManager;

import app.history4.AppStateSource;

import app.location3.AppNavigationActions;

import app.login.ProfileActor;

import app.map.ImageUploadActionCreator;
import app.map.PoiImageActionCreator;

import app.navigation2.RoutePresenter;

import app.res.AppComponent;

import app.routing.DeleteSavedPlaceActionCreator;
import app.routing.GetSavedPlacesActionCreator;
import app.routing.SavedPlacesViewModel;

import app.mapper.LatLngEntityMapper;

import app.settings4.TasterActor;

import app.store.ConfigState;
import app.store.ContributionsStore;
import app.store.DeviceStateProvider;
import app.store.NavigationLocationSource;
import app.store.NavigationStateProvider;
import app.store.PoiDetailsState;
import app.store.PoiReviewView;
import app.store.SavedPlacesStateHolder;
import app.store.TasterStateProvider;
import app.store.UserSessionState;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PoiBottomSheetViewModel from thirty-seven providers, one per constructor argument.
 * Nothing is cached: every get() resolves all providers again and returns a new view model, so
 * whether instances are shared depends only on what each provider returns.
 */
public final class PoiBottomSheetViewModelFactory implements Factory<PoiBottomSheetViewModel> {
  /**
   * Supplies the first argument; unlike most fields here, its name matches its type.
   */
  private final Provider<Application> application;

  /**
   * Field names here do not describe their types; poiProvider, for example, supplies an
   * AppComponent. Match fields by type and position, not by name.
   */
  private final Provider<AppComponent> poiProvider;

  /**
   * Supplies the third argument, a DistanceFormatter.
   */
  private final Provider<DistanceFormatter> authProvider;

  /**
   * Supplies the fourth argument, a StringResolver.
   */
  private final Provider<StringResolver> userProvider;

  /**
   * Supplies the fifth argument, a PoiActor, despite the map-settings name.
   */
  private final Provider<PoiActor> mapSettingsProvider;

  /**
   * Supplies the sixth argument, a PoiDetailsState.
   */
  private final Provider<PoiDetailsState> storeProvider;

  /**
   * Supplies the seventh argument, a PoiProductMenuAction.
   */
  private final Provider<PoiProductMenuAction> routeProvider;

  /**
   * Supplies the eighth argument, a ProfileActor.
   */
  private final Provider<ProfileActor> placeProvider;

  /**
   * Supplies the ninth argument, a PoiReviewView.
   */
  private final Provider<PoiReviewView> navProvider;

  /**
   * Supplies the tenth argument, a NavigationStateProvider.
   */
  private final Provider<NavigationStateProvider> historyProvider;

  /**
   * Supplies the eleventh argument, a ContributionsStore.
   */
  private final Provider<ContributionsStore> trackingProvider;

  /**
   * sessionProvider and sessionStore below both supply NavigationRepositories. They are separate
   * providers passed as separate arguments, twelfth and thirty-third, so swapping or merging them
   * changes which instance reaches which constructor slot.
   */
  private final Provider<NavigationRepositories> sessionProvider;

  /**
   * Supplies the thirteenth argument, a LatLngEntityMapper, which comes right after the first
   * NavigationRepositories slot.
   */
  private final Provider<LatLngEntityMapper> searchProvider;

  /**
   * Supplies the fourteenth argument, a UserSessionState.
   */
  private final Provider<UserSessionState> reportProvider;

  /**
   * Supplies the fifteenth argument, a MissingPlacePresenter.
   */
  private final Provider<MissingPlacePresenter> adsProvider;

  /**
   * Supplies the sixteenth argument, a PoiImageActionCreator.
   */
  private final Provider<PoiImageActionCreator> locationProvider;

  /**
   * Supplies the seventeenth argument, an ImageUploadActionCreator.
   */
  private final Provider<ImageUploadActionCreator> cameraProvider;

  /**
   * Supplies the eighteenth argument, an AppNavigationActions.
   */
  private final Provider<AppNavigationActions> syncProvider;

  /**
   * Supplies the nineteenth argument, a DeviceStateProvider.
   */
  private final Provider<DeviceStateProvider> notifyProvider;

  /**
   * Supplies the twentieth argument, a ConfigState.
   */
  private final Provider<ConfigState> dataProvider;

  /**
   * Supplies the twenty-first argument, a NavigationLocationSource.
   */
  private final Provider<NavigationLocationSource> dbProvider;

  /**
   * Supplies the twenty-second argument, a RoutePresenter.
   */
  private final Provider<RoutePresenter> geoProvider;

  /**
   * Supplies the twenty-third argument, a DeleteSavedPlaceActionCreator.
   */
  private final Provider<DeleteSavedPlaceActionCreator> mapProvider;

  /**
   * Supplies the twenty-fourth argument, a SavedPlacesStateHolder.
   */
  private final Provider<SavedPlacesStateHolder> eventProvider;

  /**
   * Supplies the twenty-fifth argument, a GetSavedPlacesActionCreator.
   */
  private final Provider<GetSavedPlacesActionCreator> configProvider;

  /**
   * Supplies the twenty-sixth argument, a SavedPlacesViewModel, so one view model is passed into
   * another.
   */
  private final Provider<SavedPlacesViewModel> networkProvider;

  /**
   * Supplies the twenty-seventh argument, a ContributionsViewModel.
   */
  private final Provider<ContributionsViewModel> settingsProvider;

  /**
   * Supplies the twenty-eighth argument, a PoiReviewActor.
   */
  private final Provider<PoiReviewActor> reportsProvider;

  /**
   * Supplies the twenty-ninth argument, a PoiQuestionAction.
   */
  private final Provider<PoiQuestionAction> uiProvider;

  /**
   * Supplies the thirtieth argument, a PoiPostsStore.
   */
  private final Provider<PoiPostsStore> domainProvider;

  /**
   * Supplies the thirty-first argument, a GalleryActionCreator, even though the field is named
   * tracker.
   */
  private final Provider<GalleryActionCreator> tracker;

  /**
   * Supplies the thirty-second argument, an AppStateSource.
   */
  private final Provider<AppStateSource> historyStore;

  /**
   * Second NavigationRepositories provider; keep it distinct from sessionProvider.
   */
  private final Provider<NavigationRepositories> sessionStore;

  /**
   * Supplies the thirty-fourth argument, a HistoryPlaceManager, which comes right after the second
   * NavigationRepositories slot.
   */
  private final Provider<HistoryPlaceManager> networkClient;

  /**
   * Supplies the thirty-fifth argument, a PoiFacilitiesActor.
   */
  private final Provider<PoiFacilitiesActor> prefsProvider;

  /**
   * Supplies the thirty-sixth argument, a TasterActor.
   */
  private final Provider<TasterActor> cacheProvider;

  /**
   * Supplies the thirty-seventh and last argument, a TasterStateProvider.
   */
  private final Provider<TasterStateProvider> authClient;

  /**
   * Private, so instances come only from create(), whose parameter list mirrors this one exactly.
   */
  private PoiBottomSheetViewModelFactory(Provider<Application> application, Provider<AppComponent> poiProvider,
      Provider<DistanceFormatter> authProvider, Provider<StringResolver> userProvider,
      Provider<PoiActor> mapSettingsProvider, Provider<PoiDetailsState> storeProvider,
      Provider<PoiProductMenuAction> routeProvider, Provider<ProfileActor> placeProvider,
      Provider<PoiReviewView> navProvider, Provider<NavigationStateProvider> historyProvider,
      Provider<ContributionsStore> trackingProvider,
      Provider<NavigationRepositories> sessionProvider,
      Provider<LatLngEntityMapper> searchProvider, Provider<UserSessionState> reportProvider,
      Provider<MissingPlacePresenter> adsProvider,
      Provider<PoiImageActionCreator> locationProvider,
      Provider<ImageUploadActionCreator> cameraProvider,
      Provider<AppNavigationActions> syncProvider, Provider<DeviceStateProvider> notifyProvider,
      Provider<ConfigState> dataProvider, Provider<NavigationLocationSource> dbProvider,
      Provider<RoutePresenter> geoProvider,
      Provider<DeleteSavedPlaceActionCreator> mapProvider,
      Provider<SavedPlacesStateHolder> eventProvider,
      Provider<GetSavedPlacesActionCreator> configProvider,
      Provider<SavedPlacesViewModel> networkProvider,
      Provider<ContributionsViewModel> settingsProvider,
      Provider<PoiReviewActor> reportsProvider, Provider<PoiQuestionAction> uiProvider,
      Provider<PoiPostsStore> domainProvider, Provider<GalleryActionCreator> tracker,
      Provider<AppStateSource> historyStore, Provider<NavigationRepositories> sessionStore,
      Provider<HistoryPlaceManager> networkClient, Provider<PoiFacilitiesActor> prefsProvider,
      Provider<TasterActor> cacheProvider, Provider<TasterStateProvider> authClient) {
    // Only stores the providers and calls none of them, so building the factory creates no
    // dependency. Nulls are not checked and would fail with a NullPointerException only in get().
    this.application = application;
    // Each parameter goes to the field of the same name, one to one. A crossed assignment between
    // the two NavigationRepositories fields would still compile, and only the view model's
    // behaviour would reveal it.
    this.poiProvider = poiProvider;
    this.authProvider = authProvider;
    this.userProvider = userProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.storeProvider = storeProvider;
    this.routeProvider = routeProvider;
    this.placeProvider = placeProvider;
    this.navProvider = navProvider;
    this.historyProvider = historyProvider;
    this.trackingProvider = trackingProvider;
    this.sessionProvider = sessionProvider;
    this.searchProvider = searchProvider;
    this.reportProvider = reportProvider;
    this.adsProvider = adsProvider;
    this.locationProvider = locationProvider;
    this.cameraProvider = cameraProvider;
    this.syncProvider = syncProvider;
    this.notifyProvider = notifyProvider;
    this.dataProvider = dataProvider;
    this.dbProvider = dbProvider;
    this.geoProvider = geoProvider;
    this.mapProvider = mapProvider;
    this.eventProvider = eventProvider;
    this.configProvider = configProvider;
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
    this.reportsProvider = reportsProvider;
    this.uiProvider = uiProvider;
    this.domainProvider = domainProvider;
    this.tracker = tracker;
    this.historyStore = historyStore;
    this.sessionStore = sessionStore;
    this.networkClient = networkClient;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
    this.authClient = authClient;
  }

  /**
   * Every call allocates a new factory. Two factories built from the same providers behave the
   * same, because neither keeps anything besides those providers.
   */
  public static PoiBottomSheetViewModelFactory create(Provider<Application> application,
      Provider<AppComponent> poiProvider, Provider<DistanceFormatter> authProvider,
      Provider<StringResolver> userProvider, Provider<PoiActor> mapSettingsProvider,
      Provider<PoiDetailsState> storeProvider, Provider<PoiProductMenuAction> routeProvider,
      Provider<ProfileActor> placeProvider, Provider<PoiReviewView> navProvider,
      Provider<NavigationStateProvider> historyProvider,
      Provider<ContributionsStore> trackingProvider,
      Provider<NavigationRepositories> sessionProvider,
      Provider<LatLngEntityMapper> searchProvider, Provider<UserSessionState> reportProvider,
      Provider<MissingPlacePresenter> adsProvider,
      Provider<PoiImageActionCreator> locationProvider,
      Provider<ImageUploadActionCreator> cameraProvider,
      Provider<AppNavigationActions> syncProvider, Provider<DeviceStateProvider> notifyProvider,
      Provider<ConfigState> dataProvider, Provider<NavigationLocationSource> dbProvider,
      Provider<RoutePresenter> geoProvider,
      Provider<DeleteSavedPlaceActionCreator> mapProvider,
      Provider<SavedPlacesStateHolder> eventProvider,
      Provider<GetSavedPlacesActionCreator> configProvider,
      Provider<SavedPlacesViewModel> networkProvider,
      Provider<ContributionsViewModel> settingsProvider,
      Provider<PoiReviewActor> reportsProvider, Provider<PoiQuestionAction> uiProvider,
      Provider<PoiPostsStore> domainProvider, Provider<GalleryActionCreator> tracker,
      Provider<AppStateSource> historyStore, Provider<NavigationRepositories> sessionStore,
      Provider<HistoryPlaceManager> networkClient, Provider<PoiFacilitiesActor> prefsProvider,
      Provider<TasterActor> cacheProvider, Provider<TasterStateProvider> authClient) {
    // Argument order must equal the constructor's parameter order. NavigationRepositories appears
    // twice, so the compiler cannot catch a swap of those two.
    return new PoiBottomSheetViewModelFactory(application, poiProvider, authProvider, userProvider, mapSettingsProvider, storeProvider, routeProvider, placeProvider, navProvider, historyProvider, trackingProvider, sessionProvider, searchProvider, reportProvider, adsProvider, locationProvider, cameraProvider, syncProvider, notifyProvider, dataProvider, dbProvider, geoProvider, mapProvider, eventProvider, configProvider, networkProvider, settingsProvider, reportsProvider, uiProvider, domainProvider, tracker, historyStore, sessionStore, networkClient, prefsProvider, cacheProvider, authClient);
  }

  /**
   * Takes resolved instances, not providers, and adds no checks of its own. In this file its only
   * caller is get(), so a change to its parameter order must be matched in the argument list
   * there.
   */
  public static PoiBottomSheetViewModel newInstance(Application application,
      AppComponent poiProvider, DistanceFormatter authProvider,
      StringResolver userProvider, PoiActor mapSettingsProvider,
      PoiDetailsState storeProvider, PoiProductMenuAction routeProvider,
      ProfileActor placeProvider, PoiReviewView navProvider,
      NavigationStateProvider historyProvider, ContributionsStore trackingProvider,
      NavigationRepositories sessionProvider, LatLngEntityMapper searchProvider,
      UserSessionState reportProvider, MissingPlacePresenter adsProvider,
      PoiImageActionCreator locationProvider, ImageUploadActionCreator cameraProvider,
      AppNavigationActions syncProvider, DeviceStateProvider notifyProvider,
      ConfigState dataProvider, NavigationLocationSource dbProvider,
      RoutePresenter geoProvider, DeleteSavedPlaceActionCreator mapProvider,
      SavedPlacesStateHolder eventProvider, GetSavedPlacesActionCreator configProvider,
      SavedPlacesViewModel networkProvider, ContributionsViewModel settingsProvider,
      PoiReviewActor reportsProvider, PoiQuestionAction uiProvider,
      PoiPostsStore domainProvider, GalleryActionCreator tracker, AppStateSource historyStore,
      NavigationRepositories sessionStore, HistoryPlaceManager networkClient,
      PoiFacilitiesActor prefsProvider, TasterActor cacheProvider,
      TasterStateProvider authClient) {
    // Static so callers that already hold the instances can build the view model without
    // providers. Arguments are positional and follow the PoiBottomSheetViewModel constructor; a
    // new dependency means changing the fields, constructor, create, newInstance and get together.
    return new PoiBottomSheetViewModel(application, poiProvider, authProvider, userProvider, mapSettingsProvider, storeProvider, routeProvider, placeProvider, navProvider, historyProvider, trackingProvider, sessionProvider, searchProvider, reportProvider, adsProvider, locationProvider, cameraProvider, syncProvider, notifyProvider, dataProvider, dbProvider, geoProvider, mapProvider, eventProvider, configProvider, networkProvider, settingsProvider, reportsProvider, uiProvider, domainProvider, tracker, historyStore, sessionStore, networkClient, prefsProvider, cacheProvider, authClient);
  }

  /**
   * One call makes thirty-seven provider calls, including both sessionProvider.get() and
   * sessionStore.get(). Whether those two return the same NavigationRepositories depends only on
   * how the two providers were bound.
   */
  @Override
  public PoiBottomSheetViewModel get() {
    // Providers are resolved left to right in declaration order before the view model is built. If
    // one get() throws, the later ones are not called and no view model is made.
    return newInstance(application.get(), poiProvider.get(), authProvider.get(), userProvider.get(), mapSettingsProvider.get(), storeProvider.get(), routeProvider.get(), placeProvider.get(), navProvider.get(), historyProvider.get(), trackingProvider.get(), sessionProvider.get(), searchProvider.get(), reportProvider.get(), adsProvider.get(), locationProvider.get(), cameraProvider.get(), syncProvider.get(), notifyProvider.get(), dataProvider.get(), dbProvider.get(), geoProvider.get(), mapProvider.get(), eventProvider.get(), configProvider.get(), networkProvider.get(), settingsProvider.get(), reportsProvider.get(), uiProvider.get(), domainProvider.get(), tracker.get(), historyStore.get(), sessionStore.get(), networkClient.get(), prefsProvider.get(), cacheProvider.get(), authClient.get());
  }
}
