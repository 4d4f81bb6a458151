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
public final class ModuleConverterFactory implements Factory<SyncPlaceUploader> {
  private final NetworkModule module;

  private final Provider<FavoritePlacesSyncScheduler> jobProvider;

  private ModuleConverterFactory(NetworkModule module,
      Provider<FavoritePlacesSyncScheduler> jobProvider) {
    this.module = module;
    this.jobProvider = jobProvider;
  }

  @Override
  public SyncPlaceUploader get() {
    return proxyBindSyncPlaceUploader(module, jobProvider.get());
  }

  public static ModuleConverterFactory create(NetworkModule module,
      Provider<FavoritePlacesSyncScheduler> jobProvider) {
    return new ModuleConverterFactory(module, jobProvider);
  }

  public static SyncPlaceUploader proxyBindSyncPlaceUploader(NetworkModule instance,
      FavoritePlacesSyncScheduler job) {
    return Preconditions.checkNotNullFromProvides(instance.bindSyncPlaceUploader(job));
  }
}
