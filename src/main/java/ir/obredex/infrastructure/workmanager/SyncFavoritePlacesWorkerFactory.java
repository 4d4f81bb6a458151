package ir.obredex.infrastructure.workmanager;

import app.api.LocationsApi;

import app.data.repository.AnalyticsTracker;
import app.data.repository.SavedPlaceRepository2;

import app.reports.AppLogger;

import app.routing.SavedPlacesViewModel;

import app.store.DeviceStateProvider;

import i3.e_2;
import i3.i_2;

import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Holds seven suppliers and reads none of them until get. Every get call resolves all seven afresh
 * and builds a new Factory.
 */
public final class SyncFavoritePlacesWorkerFactory implements e_2<SyncFavoritePlacesWorker.Factory> {
  private final i_2<SavedPlaceDao> favoritePlacesDaoProvider;

  private final i_2<SavedPlaceRepository2> placesRepositoryProvider;

  private final i_2<SavedPlacesViewModel> placesMapperProvider;

  private final i_2<LocationsApi> settingsProvider;

  private final i_2<DeviceStateProvider> userProvider;

  private final i_2<AppLogger> syncStatusProvider;

  private final i_2<AnalyticsTracker> favoritesProvider;

  private SyncFavoritePlacesWorkerFactory(i_2<SavedPlaceDao> favoritePlacesDaoProvider,
      i_2<SavedPlaceRepository2> placesRepositoryProvider,
      i_2<SavedPlacesViewModel> placesMapperProvider,
      i_2<LocationsApi> settingsProvider, i_2<DeviceStateProvider> userProvider,
      i_2<AppLogger> syncStatusProvider,
      i_2<AnalyticsTracker> favoritesProvider) {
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
      i_2<SavedPlaceDao> favoritePlacesDaoProvider,
      i_2<SavedPlaceRepository2> placesRepositoryProvider,
      i_2<SavedPlacesViewModel> placesMapperProvider,
      i_2<LocationsApi> settingsProvider, i_2<DeviceStateProvider> userProvider,
      i_2<AppLogger> syncStatusProvider,
      i_2<AnalyticsTracker> favoritesProvider) {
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
