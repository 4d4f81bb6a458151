/*
 * Supplies PoiPreviewViewModel instances for Dagger from seven providers. create() stores the
 * providers through the private constructor without calling them. get() resolves them in field
 * order and passes the values to newInstance(), which calls the view model constructor in the same
 * positional order. The seven dependency types, in this order, are the same ones
 * RouteState_Factory takes for RouteState.
 */
package app.poi;

import app.data.repository.NavigationRepositories;
import app.domain.PoiActor;
import app.geo.StringResolver;
import app.history4.AppStateSource;
import app.res.AppComponent;
import app.store.NavigationLocationSource;
import app.store.PoiDetailsState;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PoiPreviewViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class PoiPreviewViewModelFactory implements Factory<PoiPreviewViewModel> {
  private final Provider<StringResolver> stringMapperProvider;

  private final Provider<AppComponent> fluxProvider;

  private final Provider<PoiActor> poiActorProvider;

  /**
   * Despite its name, this field supplies the NavigationRepositories, the fourth argument.
   */
  private final Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider;

  private final Provider<NavigationLocationSource> locationStoreProvider;

  private final Provider<PoiDetailsState> poiStoreProvider;

  /**
   * Supplies the AppStateSource, the seventh and last argument.
   */
  private final Provider<AppStateSource> appNavigationStoreProvider;

  private PoiPreviewViewModelFactory(Provider<StringResolver> stringMapperProvider,
      Provider<AppComponent> fluxProvider,
      Provider<PoiActor> poiActorProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<PoiDetailsState> poiStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider) {
    this.stringMapperProvider = stringMapperProvider;
    this.fluxProvider = fluxProvider;
    this.poiActorProvider = poiActorProvider;
    this.mapAndroidAnalyticsManagerProvider = mapAndroidAnalyticsManagerProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.poiStoreProvider = poiStoreProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
  }

  @Override
  public PoiPreviewViewModel get() {
    // If any provider throws, the providers after it are not called and no view model is built.
    return newInstance(stringMapperProvider.get(), fluxProvider.get(), poiActorProvider.get(), mapAndroidAnalyticsManagerProvider.get(), locationStoreProvider.get(), poiStoreProvider.get(), appNavigationStoreProvider.get());
  }

  /**
   * All seven parameter types differ, so passing two providers in the wrong order fails to compile
   * instead of crossing dependencies.
   */
  public static PoiPreviewViewModelFactory create(Provider<StringResolver> stringMapperProvider,
      Provider<AppComponent> fluxProvider,
      Provider<PoiActor> poiActorProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<PoiDetailsState> poiStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider) {
    return new PoiPreviewViewModelFactory(stringMapperProvider, fluxProvider, poiActorProvider, mapAndroidAnalyticsManagerProvider, locationStoreProvider, poiStoreProvider, appNavigationStoreProvider);
  }

  /**
   * Static, so a caller that already holds the instances can skip the providers. Its positional
   * order must match the PoiPreviewViewModel constructor.
   */
  public static PoiPreviewViewModel newInstance(StringResolver stringMapper,
      AppComponent flux,
      PoiActor poiActor,
      NavigationRepositories mapAndroidAnalyticsManager,
      NavigationLocationSource locationStore,
      PoiDetailsState poiStore,
      AppStateSource appNavigationStore) {
    return new PoiPreviewViewModel(stringMapper, flux, poiActor, mapAndroidAnalyticsManager, locationStore, poiStore, appNavigationStore);
  }
}
