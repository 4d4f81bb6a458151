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

import i3.i_2;

import app.data.repository.NavigationRepositories;

import app.geo.StringResolver;

import app.store.SearchState;
import app.store.LayersState;
import app.store.CameraState;
import app.store.NavigationLocationSource;

import app.api.ZaldaDexInput;

import navigation.offline.OfflinePathAction;

import layers.MapLayersPresenter;

import app.deeplink.DeepLinkHandler;

import app.jalnomex.JalnoMexActionCreator;

import app.location3.AppOpenActions;

import app.location3.AppNavigationActions;

import gnss.BraneNorActionCreator;

import app.ask.AskActor;

import app.store.ConfigState;

import app.deeplink4.DeepLinkParser;

import app.login.SessionRefreshInteractor;

import app.login.UserAccountInteractor;

import ir.obredex.data.source.device.preference.AppPreferences;

/**
 * Builds a SplashViewModel from twenty-nine held dependencies. Each get() constructs a new view
 * model and calls get() on all twenty-nine holders. Any holder that does work on get() repeats
 * that work once per view model.
 */
public final class AppModuleFactory implements i3.e_2<SplashViewModel> {
  private final i_2<Application> application;

  private final i_2<AppComponent> appComponent;

  private final i_2<StringResolver> stringResolver;

  private final i_2<NavigationRepositories> navigationRepositories;

  private final i_2<CameraActions> cameraActions;

  private final i_2<AppPreferences> appPreferences;

  private final i_2<AppOpenActions> appOpenActions;

  private final i_2<AppInitPresenter> appInitPresenter;

  private final i_2<SessionRefreshInteractor> sessionRefreshInteractor;

  private final i_2<UserAccountInteractor> userAccountInteractor;

  private final i_2<SettingsActor> settingsActor;

  private final i_2<OfflinePathAction> offlinePathAction;

  private final i_2<GetSavedPlacesActionCreator> getSavedPlacesActionCreator;

  private final i_2<AppNavigationActions> appNavigationActions;

  private final i_2<MapLayersPresenter> mapLayersPresenter;

  private final i_2<LayersState> layersState;

  private final i_2<DeepLinkParser> deepLinkParser;

  private final i_2<ConfigState> configState;

  private final i_2<ZaldaDexInput> zaldaDexInput;

  private final i_2<DeepLinkHandler> deepLinkHandler;

  private final i_2<SearchActor> searchActor;

  private final i_2<NavigationLocationSource> navigationLocationSource;

  private final i_2<CameraState> cameraState;

  private final i_2<SearchState> searchState;

  private final i_2<SavedPlacesSyncActor> savedPlacesSyncActor;

  private final i_2<JalnoMexActionCreator> jalnoMexActionCreator;

  private final i_2<BraneNorActionCreator> braneNorActionCreator;

  private final i_2<MigrationRunner> migrationRunner;

  private final i_2<AskActor> askActor;

  /**
   * This is private, so create() is the only way in. The parameter order here is the contract that
   * create() and its callers rely on. Holders are not null-checked, so a null one fails only when
   * get() runs.
   */
  private AppModuleFactory(i_2<Application> application, i_2<AppComponent> appComponent,
      i_2<StringResolver> stringResolver,
      i_2<NavigationRepositories> navigationRepositories, i_2<CameraActions> cameraActions,
      i_2<AppPreferences> appPreferences, i_2<AppOpenActions> appOpenActions,
      i_2<AppInitPresenter> appInitPresenter,
      i_2<SessionRefreshInteractor> sessionRefreshInteractor,
      i_2<UserAccountInteractor> userAccountInteractor,
      i_2<SettingsActor> settingsActor, i_2<OfflinePathAction> offlinePathAction,
      i_2<GetSavedPlacesActionCreator> getSavedPlacesActionCreator,
      i_2<AppNavigationActions> appNavigationActions,
      i_2<MapLayersPresenter> mapLayersPresenter, i_2<LayersState> layersState,
      i_2<DeepLinkParser> deepLinkParser, i_2<ConfigState> configState,
      i_2<ZaldaDexInput> zaldaDexInput, i_2<DeepLinkHandler> deepLinkHandler,
      i_2<SearchActor> searchActor,
      i_2<NavigationLocationSource> navigationLocationSource,
      i_2<CameraState> cameraState, i_2<SearchState> searchState,
      i_2<SavedPlacesSyncActor> savedPlacesSyncActor,
      i_2<JalnoMexActionCreator> jalnoMexActionCreator,
      i_2<BraneNorActionCreator> braneNorActionCreator,
      i_2<MigrationRunner> migrationRunner, i_2<AskActor> askActor) {
    this.application = application;
    this.appComponent = appComponent;
    this.stringResolver = stringResolver;
    // These two assignments run in the opposite order to their parameters. That is harmless,
    // because each writes only its own field and nothing reads the fields during construction.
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
    this.zaldaDexInput = zaldaDexInput;
    this.deepLinkHandler = deepLinkHandler;
    this.searchActor = searchActor;
    this.navigationLocationSource = navigationLocationSource;
    this.cameraState = cameraState;
    this.searchState = searchState;
    this.savedPlacesSyncActor = savedPlacesSyncActor;
    this.jalnoMexActionCreator = jalnoMexActionCreator;
    this.braneNorActionCreator = braneNorActionCreator;
    this.migrationRunner = migrationRunner;
    this.askActor = askActor;
  }

  @Override
  public SplashViewModel get() {
    // Arguments are evaluated left to right, so Application is resolved first and AskActor last.
    // This order must track newInstance exactly. Every one of the twenty-nine types is distinct,
    // so a swapped pair fails to compile. Adding a second parameter of an existing type would lose
    // that guard.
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
        zaldaDexInput.get(),
        deepLinkHandler.get(),
        searchActor.get(),
        navigationLocationSource.get(),
        cameraState.get(),
        searchState.get(),
        savedPlacesSyncActor.get(),
        jalnoMexActionCreator.get(),
        braneNorActionCreator.get(),
        migrationRunner.get(),
        askActor.get());
  }

  /**
   * This takes the same twenty-nine holders in the same order as the constructor. Adding a
   * dependency means changing this list, the constructor, the fields, get() and newInstance
   * together.
   */
  public static AppModuleFactory create(i_2<Application> application,
      i_2<AppComponent> appComponent, i_2<StringResolver> stringResolver,
      i_2<NavigationRepositories> navigationRepositories, i_2<CameraActions> cameraActions,
      i_2<AppPreferences> appPreferences, i_2<AppOpenActions> appOpenActions,
      i_2<AppInitPresenter> appInitPresenter,
      i_2<SessionRefreshInteractor> sessionRefreshInteractor,
      i_2<UserAccountInteractor> userAccountInteractor,
      i_2<SettingsActor> settingsActor, i_2<OfflinePathAction> offlinePathAction,
      i_2<GetSavedPlacesActionCreator> getSavedPlacesActionCreator,
      i_2<AppNavigationActions> appNavigationActions,
      i_2<MapLayersPresenter> mapLayersPresenter, i_2<LayersState> layersState,
      i_2<DeepLinkParser> deepLinkParser, i_2<ConfigState> configState,
      i_2<ZaldaDexInput> zaldaDexInput, i_2<DeepLinkHandler> deepLinkHandler,
      i_2<SearchActor> searchActor,
      i_2<NavigationLocationSource> navigationLocationSource,
      i_2<CameraState> cameraState, i_2<SearchState> searchState,
      i_2<SavedPlacesSyncActor> savedPlacesSyncActor,
      i_2<JalnoMexActionCreator> jalnoMexActionCreator,
      i_2<BraneNorActionCreator> braneNorActionCreator,
      i_2<MigrationRunner> migrationRunner, i_2<AskActor> askActor) {
    return new AppModuleFactory(application, appComponent, stringResolver, navigationRepositories, cameraActions, appPreferences, appOpenActions, appInitPresenter, sessionRefreshInteractor, userAccountInteractor, settingsActor, offlinePathAction, getSavedPlacesActionCreator, appNavigationActions, mapLayersPresenter, layersState, deepLinkParser, configState, zaldaDexInput, deepLinkHandler, searchActor, navigationLocationSource, cameraState, searchState, savedPlacesSyncActor, jalnoMexActionCreator, braneNorActionCreator, migrationRunner, askActor);
  }

  /**
   * This takes resolved instances and forwards them unchanged, in the same order, to the
   * SplashViewModel constructor. It needs no holders.
   */
  public static SplashViewModel newInstance(Application application, AppComponent appComponent,
      StringResolver stringResolver, NavigationRepositories navigationRepositories,
      CameraActions cameraActions, AppPreferences appPreferences, AppOpenActions appOpenActions,
      AppInitPresenter appInitPresenter, SessionRefreshInteractor sessionRefreshInteractor,
      UserAccountInteractor userAccountInteractor, SettingsActor settingsActor,
      OfflinePathAction offlinePathAction, GetSavedPlacesActionCreator getSavedPlacesActionCreator,
      AppNavigationActions appNavigationActions, MapLayersPresenter mapLayersPresenter,
      LayersState layersState, DeepLinkParser deepLinkParser, ConfigState configState,
      ZaldaDexInput zaldaDexInput, DeepLinkHandler deepLinkHandler, SearchActor searchActor,
      NavigationLocationSource navigationLocationSource, CameraState cameraState,
      SearchState searchState, SavedPlacesSyncActor savedPlacesSyncActor,
      JalnoMexActionCreator jalnoMexActionCreator,
      BraneNorActionCreator braneNorActionCreator, MigrationRunner migrationRunner,
      AskActor askActor) {
    return new SplashViewModel(application, appComponent, stringResolver, navigationRepositories, cameraActions, appPreferences, appOpenActions, appInitPresenter, sessionRefreshInteractor, userAccountInteractor, settingsActor, offlinePathAction, getSavedPlacesActionCreator, appNavigationActions, mapLayersPresenter, layersState, deepLinkParser, configState, zaldaDexInput, deepLinkHandler, searchActor, navigationLocationSource, cameraState, searchState, savedPlacesSyncActor, jalnoMexActionCreator, braneNorActionCreator, migrationRunner, askActor);
  }
}
