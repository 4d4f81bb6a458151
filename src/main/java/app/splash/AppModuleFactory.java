/*
 * Builds SplashViewModel from twenty-nine providers. create stores the providers, get() resolves
 * every one of them and passes the results to newInstance, which forwards them positionally to the
 * SplashViewModel constructor. The class holds no state besides the providers and caches nothing,
 * so every get() produces a new view model. The parameter order is shared by the constructor,
 * create, get() and newInstance and must stay aligned across all four whenever a dependency is
 * added or removed.
 */
package app.splash;

import app.config.presenter.AppInitPresenter;

import app.routing.GetSavedPlacesActionCreator;

import app.routing.SavedPlacesSyncActor;

import app.camera.CameraActions;

import app.res.AppComponent;

import app.search.action.SearchActor;

import app.migration.MigrationRunner;

import android.app.Application;

import app.offline.SettingsActor;

import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

import app.geo.StringResolver;

import app.store.SearchState;
import app.store.LayersState;
import app.store.CameraState;
import app.store.NavigationLocationSource;

import app.api.CommonHeaders;

import navigation.offline.OfflinePathAction;

import layers.MapLayersPresenter;

import app.deeplink.DeepLinkHandler;

import app.jalnomex.MapAdvertActionCreator;

import app.location3.AppOpenActions;

import app.location3.AppNavigationActions;

import gnss.GnssIntegrityActionCreator;

import app.ask.AskActor;

import app.store.ConfigState;

import app.deeplink4.DeepLinkParser;

import app.login.SessionRefreshInteractor;

import app.login.UserAccountInteractor;

import ir.obredex.data.source.device.preference.AppPreferences;

public final class AppModuleFactory implements dagger.internal.Factory<SplashViewModel> {
  /**
   * The twenty-nine provider fields are final, set once in the constructor and read only in get().
   */
  private final Provider<Application> application;

  private final Provider<AppComponent> appComponent;

  private final Provider<StringResolver> stringResolver;

  private final Provider<NavigationRepositories> navigationRepositories;

  private final Provider<CameraActions> cameraActions;

  private final Provider<AppPreferences> appPreferences;

  private final Provider<AppOpenActions> appOpenActions;

  private final Provider<AppInitPresenter> appInitPresenter;

  private final Provider<SessionRefreshInteractor> sessionRefreshInteractor;

  private final Provider<UserAccountInteractor> userAccountInteractor;

  private final Provider<SettingsActor> settingsActor;

  private final Provider<OfflinePathAction> offlinePathAction;

  private final Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator;

  private final Provider<AppNavigationActions> appNavigationActions;

  private final Provider<MapLayersPresenter> mapLayersPresenter;

  private final Provider<LayersState> layersState;

  private final Provider<DeepLinkParser> deepLinkParser;

  private final Provider<ConfigState> configState;

  private final Provider<CommonHeaders> commonHeaders;

  private final Provider<DeepLinkHandler> deepLinkHandler;

  private final Provider<SearchActor> searchActor;

  private final Provider<NavigationLocationSource> navigationLocationSource;

  private final Provider<CameraState> cameraState;

  private final Provider<SearchState> searchState;

  private final Provider<SavedPlacesSyncActor> savedPlacesSyncActor;

  private final Provider<MapAdvertActionCreator> mapAdvertActionCreator;

  private final Provider<GnssIntegrityActionCreator> gnssIntegrityActionCreator;

  private final Provider<MigrationRunner> migrationRunner;

  /**
   * askActor is last in every parameter list; a new dependency added after it must appear in the
   * field list, constructor, create, get() and newInstance alike.
   */
  private final Provider<AskActor> askActor;

  /**
   * Private, reached only through create. Assignment order in the body does not matter:
   * cameraActions is assigned before navigationRepositories although the parameters come the other
   * way round, and each field is independent.
   */
  private AppModuleFactory(Provider<Application> application, Provider<AppComponent> appComponent,
      Provider<StringResolver> stringResolver,
      Provider<NavigationRepositories> navigationRepositories, Provider<CameraActions> cameraActions,
      Provider<AppPreferences> appPreferences, Provider<AppOpenActions> appOpenActions,
      Provider<AppInitPresenter> appInitPresenter,
      Provider<SessionRefreshInteractor> sessionRefreshInteractor,
      Provider<UserAccountInteractor> userAccountInteractor,
      Provider<SettingsActor> settingsActor, Provider<OfflinePathAction> offlinePathAction,
      Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator,
      Provider<AppNavigationActions> appNavigationActions,
      Provider<MapLayersPresenter> mapLayersPresenter, Provider<LayersState> layersState,
      Provider<DeepLinkParser> deepLinkParser, Provider<ConfigState> configState,
      Provider<CommonHeaders> commonHeaders, Provider<DeepLinkHandler> deepLinkHandler,
      Provider<SearchActor> searchActor,
      Provider<NavigationLocationSource> navigationLocationSource,
      Provider<CameraState> cameraState, Provider<SearchState> searchState,
      Provider<SavedPlacesSyncActor> savedPlacesSyncActor,
      Provider<MapAdvertActionCreator> mapAdvertActionCreator,
      Provider<GnssIntegrityActionCreator> gnssIntegrityActionCreator,
      Provider<MigrationRunner> migrationRunner, Provider<AskActor> askActor) {
    // No null checks: a null provider is stored as is and throws a NullPointerException only when
    // get() dereferences it.
    this.application = application;
    this.appComponent = appComponent;
    this.stringResolver = stringResolver;
    this.cameraActions = cameraActions;
    this.navigationRepositories = navigationRepositories;
    this.appPreferences = appPreferences;
    this.appOpenActions = appOpenActions;
    this.appInitPresenter = appInitPresenter;
    this.sessionRefreshInteractor = sessionRefreshInteractor;
    this.userAccountInteractor = userAccountInteractor;
    this.settingsActor = settingsActor;
    this.offlinePathAction = offlinePathAction;
    this.getSavedPlacesActionCreator = getSavedPlacesActionCreator;
    this.appNavigationActions = appNavigationActions;
    this.mapLayersPresenter = mapLayersPresenter;
    this.layersState = layersState;
    this.deepLinkParser = deepLinkParser;
    this.configState = configState;
    this.commonHeaders = commonHeaders;
    this.deepLinkHandler = deepLinkHandler;
    this.searchActor = searchActor;
    this.navigationLocationSource = navigationLocationSource;
    this.cameraState = cameraState;
    this.searchState = searchState;
    this.savedPlacesSyncActor = savedPlacesSyncActor;
    this.mapAdvertActionCreator = mapAdvertActionCreator;
    this.gnssIntegrityActionCreator = gnssIntegrityActionCreator;
    this.migrationRunner = migrationRunner;
    this.askActor = askActor;
  }

  /**
   * Not synchronized and keeps no memo, so concurrent or repeated calls each resolve all providers
   * and build separate view models.
   */
  @Override
  public SplashViewModel get() {
    // Java evaluates these arguments left to right, so the providers are invoked in exactly this
    // listed order, application first and askActor last. If any provider throws, the ones after it
    // are not called and no SplashViewModel is constructed. This list must follow newInstance's
    // parameters, not the order of the field assignments in the constructor.
    return newInstance(
        application.get(),
        appComponent.get(),
        stringResolver.get(),
        navigationRepositories.get(),
        cameraActions.get(),
        appPreferences.get(),
        appOpenActions.get(),
        appInitPresenter.get(),
        sessionRefreshInteractor.get(),
        userAccountInteractor.get(),
        settingsActor.get(),
        offlinePathAction.get(),
        getSavedPlacesActionCreator.get(),
        appNavigationActions.get(),
        mapLayersPresenter.get(),
        layersState.get(),
        deepLinkParser.get(),
        configState.get(),
        commonHeaders.get(),
        deepLinkHandler.get(),
        searchActor.get(),
        navigationLocationSource.get(),
        cameraState.get(),
        searchState.get(),
        savedPlacesSyncActor.get(),
        mapAdvertActionCreator.get(),
        gnssIntegrityActionCreator.get(),
        migrationRunner.get(),
        askActor.get());
  }

  /**
   * Static entry point for the graph; it takes the providers in the constructor's order and passes
   * them straight through without resolving any, so building the factory triggers no dependency
   * creation.
   */
  public static AppModuleFactory create(Provider<Application> application,
      Provider<AppComponent> appComponent, Provider<StringResolver> stringResolver,
      Provider<NavigationRepositories> navigationRepositories, Provider<CameraActions> cameraActions,
      Provider<AppPreferences> appPreferences, Provider<AppOpenActions> appOpenActions,
      Provider<AppInitPresenter> appInitPresenter,
      Provider<SessionRefreshInteractor> sessionRefreshInteractor,
      Provider<UserAccountInteractor> userAccountInteractor,
      Provider<SettingsActor> settingsActor, Provider<OfflinePathAction> offlinePathAction,
      Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator,
      Provider<AppNavigationActions> appNavigationActions,
      Provider<MapLayersPresenter> mapLayersPresenter, Provider<LayersState> layersState,
      Provider<DeepLinkParser> deepLinkParser, Provider<ConfigState> configState,
      Provider<CommonHeaders> commonHeaders, Provider<DeepLinkHandler> deepLinkHandler,
      Provider<SearchActor> searchActor,
      Provider<NavigationLocationSource> navigationLocationSource,
      Provider<CameraState> cameraState, Provider<SearchState> searchState,
      Provider<SavedPlacesSyncActor> savedPlacesSyncActor,
      Provider<MapAdvertActionCreator> mapAdvertActionCreator,
      Provider<GnssIntegrityActionCreator> gnssIntegrityActionCreator,
      Provider<MigrationRunner> migrationRunner, Provider<AskActor> askActor) {
    // The argument order must match the private constructor; because Provider type arguments are
    // invariant and all twenty-nine differ, a swap here is a compile error rather than a silent
    // mix-up.
    return new AppModuleFactory(application, appComponent, stringResolver, navigationRepositories, cameraActions, appPreferences, appOpenActions, appInitPresenter, sessionRefreshInteractor, userAccountInteractor, settingsActor, offlinePathAction, getSavedPlacesActionCreator, appNavigationActions, mapLayersPresenter, layersState, deepLinkParser, configState, commonHeaders, deepLinkHandler, searchActor, navigationLocationSource, cameraState, searchState, savedPlacesSyncActor, mapAdvertActionCreator, gnssIntegrityActionCreator, migrationRunner, askActor);
  }

  /**
   * Public so code that already holds every dependency can build the view model without providers;
   * it performs no checks and adds nothing, only forwarding its twenty-nine arguments.
   */
  public static SplashViewModel newInstance(Application application, AppComponent appComponent,
      StringResolver stringResolver, NavigationRepositories navigationRepositories,
      CameraActions cameraActions, AppPreferences appPreferences, AppOpenActions appOpenActions,
      AppInitPresenter appInitPresenter, SessionRefreshInteractor sessionRefreshInteractor,
      UserAccountInteractor userAccountInteractor, SettingsActor settingsActor,
      OfflinePathAction offlinePathAction, GetSavedPlacesActionCreator getSavedPlacesActionCreator,
      AppNavigationActions appNavigationActions, MapLayersPresenter mapLayersPresenter,
      LayersState layersState, DeepLinkParser deepLinkParser, ConfigState configState,
      CommonHeaders commonHeaders, DeepLinkHandler deepLinkHandler, SearchActor searchActor,
      NavigationLocationSource navigationLocationSource, CameraState cameraState,
      SearchState searchState, SavedPlacesSyncActor savedPlacesSyncActor,
      MapAdvertActionCreator mapAdvertActionCreator,
      GnssIntegrityActionCreator gnssIntegrityActionCreator, MigrationRunner migrationRunner,
      AskActor askActor) {
    // Argument positions follow the SplashViewModel constructor; since these are plain types
    // rather than providers, the compiler catches a swap only between two types that are not
    // assignable to each other.
    return new SplashViewModel(application, appComponent, stringResolver, navigationRepositories, cameraActions, appPreferences, appOpenActions, appInitPresenter, sessionRefreshInteractor, userAccountInteractor, settingsActor, offlinePathAction, getSavedPlacesActionCreator, appNavigationActions, mapLayersPresenter, layersState, deepLinkParser, configState, commonHeaders, deepLinkHandler, searchActor, navigationLocationSource, cameraState, searchState, savedPlacesSyncActor, mapAdvertActionCreator, gnssIntegrityActionCreator, migrationRunner, askActor);
  }
}
