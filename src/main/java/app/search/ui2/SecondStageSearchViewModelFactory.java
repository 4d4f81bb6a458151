/*
 * create() captures nine providers without calling them. get() calls each provider once and passes
 * the values to newInstance, the only place the view-model constructor is invoked. Because
 * resolution waits until get(), the factory can exist before its dependencies do, and each get()
 * sees whatever instances the providers return at that moment. newInstance is public and static,
 * so other wiring can build the view model from plain objects.
 */
package app.search.ui2;

import app.data.repository.NavigationRepositories;
import app.domain.PoiActor;
import app.history4.AppStateSource;
import app.res.AppComponent;
import app.search.action.SearchActor;
import app.store.NavigationLocationSource;
import app.store.PoiDetailsState;
import app.store.SearchState;
import app.store.SearchState2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new SecondStageSearchViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class SecondStageSearchViewModelFactory implements Factory<SecondStageSearchViewModel> {
  /**
   * Supplies the AppComponent, the first argument. The other eight fields follow in the same order
   * as the newInstance parameters.
   */
  private final Provider<AppComponent> fluxProvider;

  private final Provider<SearchState2> secondStageSearchStoreProvider;

  private final Provider<PoiDetailsState> poiStoreProvider;

  private final Provider<PoiActor> poiActorProvider;

  private final Provider<SearchState> searchStoreProvider;

  private final Provider<NavigationLocationSource> locationStoreProvider;

  /**
   * Supplies NavigationRepositories, the seventh argument, which reaches newInstance as
   * mapAndroidAnalyticsManager.
   */
  private final Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider;

  private final Provider<AppStateSource> appNavigationStoreProvider;

  private final Provider<SearchActor> searchActorProvider;

  /**
   * Private, so create() is the only way in. Providers are stored as given with no null check, so
   * a null provider only fails when get() calls it.
   */
  private SecondStageSearchViewModelFactory(Provider<AppComponent> fluxProvider,
      Provider<SearchState2> secondStageSearchStoreProvider,
      Provider<PoiDetailsState> poiStoreProvider,
      Provider<PoiActor> poiActorProvider,
      Provider<SearchState> searchStoreProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<SearchActor> searchActorProvider) {
    this.fluxProvider = fluxProvider;
    this.secondStageSearchStoreProvider = secondStageSearchStoreProvider;
    this.poiStoreProvider = poiStoreProvider;
    this.poiActorProvider = poiActorProvider;
    this.searchStoreProvider = searchStoreProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.mapAndroidAnalyticsManagerProvider = mapAndroidAnalyticsManagerProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
    this.searchActorProvider = searchActorProvider;
  }

  @Override
  public SecondStageSearchViewModel get() {
    // Arguments are evaluated left to right, so fluxProvider is asked first and
    // searchActorProvider last. An exception from any provider stops the build before the
    // constructor runs.
    return newInstance(fluxProvider.get(), secondStageSearchStoreProvider.get(), poiStoreProvider.get(), poiActorProvider.get(), searchStoreProvider.get(), locationStoreProvider.get(), mapAndroidAnalyticsManagerProvider.get(), appNavigationStoreProvider.get(), searchActorProvider.get());
  }

  public static SecondStageSearchViewModelFactory create(Provider<AppComponent> fluxProvider,
      Provider<SearchState2> secondStageSearchStoreProvider,
      Provider<PoiDetailsState> poiStoreProvider,
      Provider<PoiActor> poiActorProvider,
      Provider<SearchState> searchStoreProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<SearchActor> searchActorProvider) {
    return new SecondStageSearchViewModelFactory(fluxProvider, secondStageSearchStoreProvider, poiStoreProvider, poiActorProvider, searchStoreProvider, locationStoreProvider, mapAndroidAnalyticsManagerProvider, appNavigationStoreProvider, searchActorProvider);
  }

  /**
   * Takes resolved dependencies in the constructor's order and adds nothing of its own, so any
   * check on them belongs to the view model.
   */
  public static SecondStageSearchViewModel newInstance(AppComponent flux,
      SearchState2 secondStageSearchStore,
      PoiDetailsState poiStore,
      PoiActor poiActor,
      SearchState searchStore,
      NavigationLocationSource locationStore,
      NavigationRepositories mapAndroidAnalyticsManager,
      AppStateSource appNavigationStore,
      SearchActor searchActor) {
    return new SecondStageSearchViewModel(flux, secondStageSearchStore, poiStore, poiActor, searchStore, locationStore, mapAndroidAnalyticsManager, appNavigationStore, searchActor);
  }
}
