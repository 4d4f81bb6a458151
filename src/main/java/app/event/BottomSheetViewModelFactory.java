/*
 * Supplies BottomSheetViewModel instances for Dagger. create() stores seven providers once, then
 * each get() asks every provider for an instance and passes them to newInstance(), which calls the
 * view model's constructor. The static newInstance() also lets the view model be built from ready
 * instances without any providers.
 */
package app.event;

import app.data.repository.NavigationRepositories;
import app.geo.StringResolver;
import app.history4.AppStateSource;
import app.location3.AppNavigationActions;
import app.res.AppComponent;
import app.store.ReviewStateProvider;
import app.store.RoutingDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new BottomSheetViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class BottomSheetViewModelFactory implements Factory<BottomSheetViewModel> {
  /**
   * Field names don't match their types, so go by the declared type. By position the fields hold
   * the string resolver, app-state source, navigation actions, component, review-state provider,
   * routing source and navigation repositories.
   */
  private final Provider<StringResolver> stringMapperProvider;

  private final Provider<AppStateSource> appNavigationStoreProvider;

  private final Provider<AppNavigationActions> appNavigationActionCreatorProvider;

  private final Provider<AppComponent> fluxProvider;

  private final Provider<ReviewStateProvider> exploreListingStoreProvider;

  private final Provider<RoutingDataSource> navigationRouteStoreProvider;

  private final Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider;

  /**
   * This is private, so create() is the only way in. Providers are stored as given with no null
   * check, so a null provider fails with a NullPointerException only when get() calls it.
   */
  private BottomSheetViewModelFactory(Provider<StringResolver> stringMapperProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<AppNavigationActions> appNavigationActionCreatorProvider,
      Provider<AppComponent> fluxProvider,
      Provider<ReviewStateProvider> exploreListingStoreProvider,
      Provider<RoutingDataSource> navigationRouteStoreProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider) {
    this.stringMapperProvider = stringMapperProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
    this.appNavigationActionCreatorProvider = appNavigationActionCreatorProvider;
    this.fluxProvider = fluxProvider;
    this.exploreListingStoreProvider = exploreListingStoreProvider;
    this.navigationRouteStoreProvider = navigationRouteStoreProvider;
    this.mapAndroidAnalyticsManagerProvider = mapAndroidAnalyticsManagerProvider;
  }

  @Override
  public BottomSheetViewModel get() {
    // Java evaluates these seven get() calls left to right, so the providers are queried in field
    // order on every call. If any one throws, the exception propagates and no view model is built.
    return newInstance(stringMapperProvider.get(), appNavigationStoreProvider.get(), appNavigationActionCreatorProvider.get(), fluxProvider.get(), exploreListingStoreProvider.get(), navigationRouteStoreProvider.get(), mapAndroidAnalyticsManagerProvider.get());
  }

  public static BottomSheetViewModelFactory create(Provider<StringResolver> stringMapperProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<AppNavigationActions> appNavigationActionCreatorProvider,
      Provider<AppComponent> fluxProvider,
      Provider<ReviewStateProvider> exploreListingStoreProvider,
      Provider<RoutingDataSource> navigationRouteStoreProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider) {
    return new BottomSheetViewModelFactory(stringMapperProvider, appNavigationStoreProvider, appNavigationActionCreatorProvider, fluxProvider, exploreListingStoreProvider, navigationRouteStoreProvider, mapAndroidAnalyticsManagerProvider);
  }

  /**
   * All seven parameter types differ, so a misordered argument fails to compile instead of
   * miswiring.
   */
  public static BottomSheetViewModel newInstance(StringResolver stringMapper,
      AppStateSource appNavigationStore,
      AppNavigationActions appNavigationActionCreator,
      AppComponent flux,
      ReviewStateProvider exploreListingStore,
      RoutingDataSource navigationRouteStore,
      NavigationRepositories mapAndroidAnalyticsManager) {
    return new BottomSheetViewModel(stringMapper, appNavigationStore, appNavigationActionCreator, flux, exploreListingStore, navigationRouteStore, mapAndroidAnalyticsManager);
  }
}
