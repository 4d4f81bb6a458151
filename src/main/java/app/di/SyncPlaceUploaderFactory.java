/*
 * Supplies a SyncPlaceUploader by taking a FavoritePlacesSyncScheduler from jobProvider on each
 * get() and handing it to NetworkModule.bindSyncPlaceUploader. The static proxy method lets a
 * caller that already holds a module and a scheduler skip the provider. Because the constructor is
 * private, create is the only way to build a factory.
 */
package app.di;

import app.api.FavoritePlacesSyncScheduler;
import app.api.SyncPlaceUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * get() passes the scheduler from jobProvider through unchanged as a SyncPlaceUploader. A null
 * from the provider therefore throws NullPointerException in checkNotNullFromProvides.
 */
public final class SyncPlaceUploaderFactory implements Factory<SyncPlaceUploader> {
  private final NetworkModule module;

  private final Provider<FavoritePlacesSyncScheduler> jobProvider;

  private SyncPlaceUploaderFactory(NetworkModule module,
      Provider<FavoritePlacesSyncScheduler> jobProvider) {
    this.module = module;
    this.jobProvider = jobProvider;
  }

  @Override
  public SyncPlaceUploader get() {
    return proxyBindSyncPlaceUploader(module, jobProvider.get());
  }

  public static SyncPlaceUploaderFactory create(NetworkModule module,
      Provider<FavoritePlacesSyncScheduler> jobProvider) {
    return new SyncPlaceUploaderFactory(module, jobProvider);
  }

  public static SyncPlaceUploader proxyBindSyncPlaceUploader(NetworkModule instance,
      FavoritePlacesSyncScheduler job) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.bindSyncPlaceUploader(job));
  }
}
