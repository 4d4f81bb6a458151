/*
 * Lets the dependency graph build BundlesViewModel. create wraps seventeen providers into a
 * factory; get asks each one for a value and passes the values to newInstance; newInstance calls
 * the BundlesViewModel constructor. Whether get() receives the same store or actor objects each
 * time depends on the providers given, since the factory only forwards what they return.
 * newInstance can also be called directly with ready objects, without providers.
 */
package discover.bundle.shortcut;

import app.ask.AskActor;
import app.component.factory.GenericWebViewActor;
import app.config.presenter.AppInitPresenter;
import app.data.repository.AnalyticsTracker;
import app.discover.action.DiscoverActor;
import app.geo.StringResolver;
import app.history2.HistoryPlaceManager;
import app.history4.AppStateSource;
import app.navigation.search.BundleRequester;
import app.res.AppComponent;
import app.search.action.SearchActor;
import app.store.BundleSearchState;
import app.store.CameraState;
import app.store.ConfigState;
import app.store.HasAskState;
import app.store.NavigationLocationSource;
import app.store.SavedPlacesStateHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new BundlesViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class BundlesViewModelFactory implements Factory<BundlesViewModel> {
  /**
   * Provider fields are named after the view model's parameters, not their types. For example,
   * fluxProvider supplies an AppComponent, stringMapperProvider a StringResolver, and
   * mapAndroidAnalyticsManagerProvider an AnalyticsTracker.
   */
  private final Provider<AppComponent> fluxProvider;

  private final Provider<BundleSearchState> discoverStoreProvider;

  private final Provider<SavedPlacesStateHolder> savedPlacesStoreProvider;

  private final Provider<AppStateSource> appNavigationStoreProvider;

  /**
   * askStoreProvider supplies the HasAskState and askActorProvider the AskActor, passed side by
   * side as the fifth and sixth arguments.
   */
  private final Provider<HasAskState> askStoreProvider;

  private final Provider<AskActor> askActorProvider;

  private final Provider<ConfigState> appConfigStoreProvider;

  private final Provider<CameraState> cameraStoreProvider;

  private final Provider<NavigationLocationSource> locationStoreProvider;

  /**
   * appConfigActorProvider yields an AppInitPresenter, while appConfigStoreProvider above yields a
   * ConfigState. The two fill separate arguments of newInstance.
   */
  private final Provider<AppInitPresenter> appConfigActorProvider;

  private final Provider<DiscoverActor> discoverActorProvider;

  private final Provider<SearchActor> searchActorProvider;

  private final Provider<GenericWebViewActor> genericWebViewActorProvider;

  /**
   * bundleShortcutHelperProvider supplies a BundleRequester and historyHelperProvider a
   * HistoryPlaceManager, as the fourteenth and fifteenth arguments.
   */
  private final Provider<BundleRequester> bundleShortcutHelperProvider;

  private final Provider<HistoryPlaceManager> historyHelperProvider;

  private final Provider<StringResolver> stringMapperProvider;

  private final Provider<AnalyticsTracker> mapAndroidAnalyticsManagerProvider;

  /**
   * The constructor is private, so instances come only from create. All seventeen type arguments
   * differ and Java generics are invariant, so passing any two providers in swapped positions
   * fails to compile rather than wiring a wrong dependency.
   */
  private BundlesViewModelFactory(Provider<AppComponent> fluxProvider,
      Provider<BundleSearchState> discoverStoreProvider,
      Provider<SavedPlacesStateHolder> savedPlacesStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<HasAskState> askStoreProvider,
      Provider<AskActor> askActorProvider,
      Provider<ConfigState> appConfigStoreProvider,
      Provider<CameraState> cameraStoreProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<AppInitPresenter> appConfigActorProvider,
      Provider<DiscoverActor> discoverActorProvider,
      Provider<SearchActor> searchActorProvider,
      Provider<GenericWebViewActor> genericWebViewActorProvider,
      Provider<BundleRequester> bundleShortcutHelperProvider,
      Provider<HistoryPlaceManager> historyHelperProvider,
      Provider<StringResolver> stringMapperProvider,
      Provider<AnalyticsTracker> mapAndroidAnalyticsManagerProvider) {
    // Each provider is stored as given and none is called here, so building the factory creates no
    // dependencies.
    this.fluxProvider = fluxProvider;
    this.discoverStoreProvider = discoverStoreProvider;
    this.savedPlacesStoreProvider = savedPlacesStoreProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
    this.askStoreProvider = askStoreProvider;
    this.askActorProvider = askActorProvider;
    this.appConfigStoreProvider = appConfigStoreProvider;
    this.cameraStoreProvider = cameraStoreProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.appConfigActorProvider = appConfigActorProvider;
    this.discoverActorProvider = discoverActorProvider;
    this.searchActorProvider = searchActorProvider;
    this.genericWebViewActorProvider = genericWebViewActorProvider;
    this.bundleShortcutHelperProvider = bundleShortcutHelperProvider;
    this.historyHelperProvider = historyHelperProvider;
    this.stringMapperProvider = stringMapperProvider;
    this.mapAndroidAnalyticsManagerProvider = mapAndroidAnalyticsManagerProvider;
  }

  @Override
  public BundlesViewModel get() {
    // Java evaluates arguments left to right, so the providers are called once each, in field
    // order. If one throws, the later ones are not called and no view model is built.
    return newInstance(fluxProvider.get(), discoverStoreProvider.get(), savedPlacesStoreProvider.get(), appNavigationStoreProvider.get(), askStoreProvider.get(), askActorProvider.get(), appConfigStoreProvider.get(), cameraStoreProvider.get(), locationStoreProvider.get(), appConfigActorProvider.get(), discoverActorProvider.get(), searchActorProvider.get(), genericWebViewActorProvider.get(), bundleShortcutHelperProvider.get(), historyHelperProvider.get(), stringMapperProvider.get(), mapAndroidAnalyticsManagerProvider.get());
  }

  /**
   * create only forwards to the private constructor; it performs no checks and calls no provider
   * until get().
   */
  public static BundlesViewModelFactory create(Provider<AppComponent> fluxProvider,
      Provider<BundleSearchState> discoverStoreProvider,
      Provider<SavedPlacesStateHolder> savedPlacesStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<HasAskState> askStoreProvider,
      Provider<AskActor> askActorProvider,
      Provider<ConfigState> appConfigStoreProvider,
      Provider<CameraState> cameraStoreProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<AppInitPresenter> appConfigActorProvider,
      Provider<DiscoverActor> discoverActorProvider,
      Provider<SearchActor> searchActorProvider,
      Provider<GenericWebViewActor> genericWebViewActorProvider,
      Provider<BundleRequester> bundleShortcutHelperProvider,
      Provider<HistoryPlaceManager> historyHelperProvider,
      Provider<StringResolver> stringMapperProvider,
      Provider<AnalyticsTracker> mapAndroidAnalyticsManagerProvider) {
    return new BundlesViewModelFactory(fluxProvider, discoverStoreProvider, savedPlacesStoreProvider, appNavigationStoreProvider, askStoreProvider, askActorProvider, appConfigStoreProvider, cameraStoreProvider, locationStoreProvider, appConfigActorProvider, discoverActorProvider, searchActorProvider, genericWebViewActorProvider, bundleShortcutHelperProvider, historyHelperProvider, stringMapperProvider, mapAndroidAnalyticsManagerProvider);
  }

  /**
   * newInstance is static and needs no providers, so get() and code holding ready-made
   * dependencies build the view model the same way. It adds no null checks of its own on the
   * arguments.
   */
  public static BundlesViewModel newInstance(AppComponent flux,
      BundleSearchState discoverStore,
      SavedPlacesStateHolder savedPlacesStore,
      AppStateSource appNavigationStore,
      HasAskState askStore,
      AskActor askActor,
      ConfigState appConfigStore,
      CameraState cameraStore,
      NavigationLocationSource locationStore,
      AppInitPresenter appConfigActor,
      DiscoverActor discoverActor,
      SearchActor searchActor,
      GenericWebViewActor genericWebViewActor,
      BundleRequester bundleShortcutHelper,
      HistoryPlaceManager historyHelper,
      StringResolver stringMapper,
      AnalyticsTracker mapAndroidAnalyticsManager) {
    // The arguments go to the constructor unchanged and in the order received.
    return new BundlesViewModel(flux, discoverStore, savedPlacesStore, appNavigationStore, askStore, askActor, appConfigStore, cameraStore, locationStore, appConfigActor, discoverActor, searchActor, genericWebViewActor, bundleShortcutHelper, historyHelper, stringMapper, mapAndroidAnalyticsManager);
  }
}
