/*
 * Provides SyncFavoritePlacesWorker.Factory to dependency injection. It combines saved-place
 * storage and repository, a view model, the locations and session APIs, device state, logging and
 * analytics. create only captures the providers. get assembles the Factory by passing the resolved
 * values through newInstance, which is also the entry point when the values are already at hand.
 */
package ir.obredex.infrastructure.workmanager;

import app.api.LocationsApi;
import app.api.SessionOwnership;

import app.data.repository.AnalyticsTracker;
import app.data.repository.SavedPlaceRepository2;

import app.reports.AppLogger;

import app.routing.SavedPlacesViewModel;

import app.store.DeviceStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Holds eight suppliers and reads none of them until get. Every get call resolves all eight afresh
 * and builds a new Factory.
 */
public final class SyncFavoritePlacesWorkerFactory implements Factory<SyncFavoritePlacesWorker.Factory> {
  /**
   * Supplies the SavedPlaceDao, the first argument to the worker Factory.
   */
  private final Provider<SavedPlaceDao> favoritePlacesDaoProvider;

  private final Provider<SavedPlaceRepository2> placesRepositoryProvider;

  /**
   * Supplies the SavedPlacesViewModel, passed in the third slot.
   */
  private final Provider<SavedPlacesViewModel> placesMapperProvider;

  /**
   * Supplies the LocationsApi, passed in the fourth slot.
   */
  private final Provider<LocationsApi> settingsProvider;

  private final Provider<DeviceStateProvider> userProvider;

  /**
   * Supplies the AppLogger, passed in the sixth slot.
   */
  private final Provider<AppLogger> syncStatusProvider;

  /**
   * Supplies the AnalyticsTracker, passed in the seventh slot.
   */
  private final Provider<AnalyticsTracker> favoritesProvider;

  /**
   * Supplies the SessionOwnership, passed last.
   */
  private final Provider<SessionOwnership> sessionOwnershipProvider;

  private SyncFavoritePlacesWorkerFactory(Provider<SavedPlaceDao> favoritePlacesDaoProvider,
      Provider<SavedPlaceRepository2> placesRepositoryProvider,
      Provider<SavedPlacesViewModel> placesMapperProvider,
      Provider<LocationsApi> settingsProvider, Provider<DeviceStateProvider> userProvider,
      Provider<AppLogger> syncStatusProvider,
      Provider<AnalyticsTracker> favoritesProvider,
      Provider<SessionOwnership> sessionOwnershipProvider) {
    this.favoritePlacesDaoProvider = favoritePlacesDaoProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.placesMapperProvider = placesMapperProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.syncStatusProvider = syncStatusProvider;
    this.favoritesProvider = favoritesProvider;
    this.sessionOwnershipProvider = sessionOwnershipProvider;
  }

  @Override
  public SyncFavoritePlacesWorker.Factory get() {
    // Java evaluates these arguments left to right, so providers resolve in constructor order, and
    // one that throws ends get before any Factory is built.
    return newInstance(favoritePlacesDaoProvider.get(), placesRepositoryProvider.get(), placesMapperProvider.get(), settingsProvider.get(), userProvider.get(), syncStatusProvider.get(), favoritesProvider.get(), sessionOwnershipProvider.get());
  }

  public static SyncFavoritePlacesWorkerFactory create(
      Provider<SavedPlaceDao> favoritePlacesDaoProvider,
      Provider<SavedPlaceRepository2> placesRepositoryProvider,
      Provider<SavedPlacesViewModel> placesMapperProvider,
      Provider<LocationsApi> settingsProvider, Provider<DeviceStateProvider> userProvider,
      Provider<AppLogger> syncStatusProvider,
      Provider<AnalyticsTracker> favoritesProvider,
      Provider<SessionOwnership> sessionOwnershipProvider) {
    // Each call returns a new wrapper, so callers that need one shared instance must keep the
    // result.
    return new SyncFavoritePlacesWorkerFactory(favoritePlacesDaoProvider, placesRepositoryProvider, placesMapperProvider, settingsProvider, userProvider, syncStatusProvider, favoritesProvider, sessionOwnershipProvider);
  }

  /**
   * All eight arguments are passed straight through by position. The constructor order must match
   * SyncFavoritePlacesWorker.Factory exactly, because the field names do not track the types.
   */
  public static SyncFavoritePlacesWorker.Factory newInstance(
      SavedPlaceDao favoritePlacesDao, SavedPlaceRepository2 placesRepository,
      SavedPlacesViewModel placesMapper, LocationsApi settings,
      DeviceStateProvider user, AppLogger syncStatus,
      AnalyticsTracker favorites, SessionOwnership sessionOwnership) {
    return new SyncFavoritePlacesWorker.Factory(favoritePlacesDao, placesRepository, placesMapper, settings, user, syncStatus, favorites, sessionOwnership);
  }
}
