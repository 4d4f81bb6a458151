/*
 * Assembles SavedPlacesSyncRepositoryImpl objects for Dagger from four dependencies: a
 * FavoriteLocationDao, a SyncPlaceUploader, a DispatcherProvider and a SchedulerProvider. create
 * keeps one Provider for each. get() pulls a value from every provider and forwards them to
 * newInstance, the single place that calls the repository constructor. Each get() therefore
 * returns a new repository, and whether the dependencies are shared between repositories depends
 * only on the providers.
 */
package app.di.factory;

import core.SchedulerProvider;

import app.api.SyncPlaceUploader;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;

import dagger.internal.Provider;

import ir.obredex.data.source.db.FavoriteLocationDao;

public final class SavedPlacesSyncRepositoryImplFactory implements Factory<SavedPlacesSyncRepositoryImpl> {
  private final Provider<FavoriteLocationDao> favoriteLocationDaoProvider;

  private final Provider<SyncPlaceUploader> syncPlaceUploaderProvider;

  /**
   * DispatcherProvider and SchedulerProvider are separate types held by separate providers, and
   * newInstance passes them third and fourth, in that order.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private SavedPlacesSyncRepositoryImplFactory(
      Provider<FavoriteLocationDao> favoriteLocationDaoProvider,
      Provider<SyncPlaceUploader> syncPlaceUploaderProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.favoriteLocationDaoProvider = favoriteLocationDaoProvider;
    this.syncPlaceUploaderProvider = syncPlaceUploaderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SavedPlacesSyncRepositoryImpl get() {
    // Arguments are evaluated left to right, so the DAO provider is asked first and the scheduler
    // provider last. An exception in one provider skips the rest.
    return newInstance(
        favoriteLocationDaoProvider.get(),
        syncPlaceUploaderProvider.get(),
        dispatcherProvider.get(),
        schedulerProvider.get());
  }

  public static SavedPlacesSyncRepositoryImplFactory create(
      Provider<FavoriteLocationDao> favoriteLocationDaoProvider,
      Provider<SyncPlaceUploader> syncPlaceUploaderProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SavedPlacesSyncRepositoryImplFactory(
        favoriteLocationDaoProvider,
        syncPlaceUploaderProvider,
        dispatcherProvider,
        schedulerProvider);
  }

  /** Proxies {@link SavedPlacesSyncRepositoryImpl#SavedPlacesSyncRepositoryImpl}. */
  public static SavedPlacesSyncRepositoryImpl newInstance(
      FavoriteLocationDao favoriteLocationDao,
      SyncPlaceUploader syncPlaceUploader,
      DispatcherProvider dispatcherProvider,
      SchedulerProvider schedulerProvider) {
    return new SavedPlacesSyncRepositoryImpl(
        favoriteLocationDao, syncPlaceUploader, dispatcherProvider, schedulerProvider);
  }
}
