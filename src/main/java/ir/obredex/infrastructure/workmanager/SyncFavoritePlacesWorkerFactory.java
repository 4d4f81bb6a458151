package ir.obredex.infrastructure.workmanager;

import app.api.LocationsApi;

import app.data.repository.AnalyticsTracker;
import app.data.repository.SavedPlaceRepository2;

import app.reports.AppLogger;

import app.routing.SavedPlacesViewModel;

import app.store.DeviceStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Holds seven suppliers and reads none of them until get. Every get call resolves all seven afresh
 * and builds a new Factory.
 */
public final class SyncFavoritePlacesWorkerFactory implements Factory<SyncFavoritePlacesWorker.Factory> {
  private final Provider<SavedPlaceDao> favoritePlacesDaoProvider;

  private final Provider<SavedPlaceRepository2> placesRepositoryProvider;

  private final Provider<SavedPlacesViewModel> placesMapperProvider;

  private final Provider<LocationsApi> settingsProvider;

  private final Provider<DeviceStateProvider> userProvider;

  private final Provider<AppLogger> syncStatusProvider;

  private final Provider<AnalyticsTracker> favoritesProvider;

  private SyncFavoritePlacesWorkerFactory(Provider<SavedPlaceDao> favoritePlacesDaoProvider,
      Provider<SavedPlaceRepository2> placesRepositoryProvider,
      Provider<SavedPlacesViewModel> placesMapperProvider,
      Provider<LocationsApi> settingsProvider, Provider<DeviceStateProvider> userProvider,
      Provider<AppLogger> syncStatusProvider,
      Provider<AnalyticsTracker> favoritesProvider) {
    this.favoritePlacesDaoProvider = favoritePlacesDaoProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.placesMapperProvider = placesMapperProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.syncStatusProvider = syncStatusProvider;
    this.favoritesProvider = favoritesProvider;
  }

  @Override
  public SyncFavoritePlacesWorker.Factory get() {
    return newInstance(favoritePlacesDaoProvider.get(), placesRepositoryProvider.get(), placesMapperProvider.get(), settingsProvider.get(), userProvider.get(), syncStatusProvider.get(), favoritesProvider.get());
  }

  public static SyncFavoritePlacesWorkerFactory create(
      Provider<SavedPlaceDao> favoritePlacesDaoProvider,
      Provider<SavedPlaceRepository2> placesRepositoryProvider,
      Provider<SavedPlacesViewModel> placesMapperProvider,
      Provider<LocationsApi> settingsProvider, Provider<DeviceStateProvider> userProvider,
      Provider<AppLogger> syncStatusProvider,
      Provider<AnalyticsTracker> favoritesProvider) {
    return new SyncFavoritePlacesWorkerFactory(favoritePlacesDaoProvider, placesRepositoryProvider, placesMapperProvider, settingsProvider, userProvider, syncStatusProvider, favoritesProvider);
  }

  /**
   * All seven arguments are passed straight through by position. The constructor order must match
   * SyncFavoritePlacesWorker.Factory exactly, because the field names do not track the types.
   */
  public static SyncFavoritePlacesWorker.Factory newInstance(
      SavedPlaceDao favoritePlacesDao, SavedPlaceRepository2 placesRepository,
      SavedPlacesViewModel placesMapper, LocationsApi settings,
      DeviceStateProvider user, AppLogger syncStatus,
      AnalyticsTracker favorites) {
    return new SyncFavoritePlacesWorker.Factory(favoritePlacesDao, placesRepository, placesMapper, settings, user, syncStatus, favorites);
  }
}
