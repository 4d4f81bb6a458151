/*
 * Supplies an OfflineDownloadState by passing the OfflineDownloadStore resolved from its provider
 * to RepositoryModule.offlineDownloadState. create wires the module and provider; get() resolves
 * the store each time and goes through the static proxy.
 */
package app.di3;

import app.store.OfflineDownloadState;
import app.store.OfflineDownloadStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideOfflineDownloadStateFactory implements Factory<OfflineDownloadState> {
  private final RepositoryModule module;

  private final Provider<OfflineDownloadStore> provider;

  private ProvideOfflineDownloadStateFactory(RepositoryModule module,
      Provider<OfflineDownloadStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OfflineDownloadState get() {
    // Nothing is cached, so each call reaches the store provider again.
    return proxyOfflineDownloadState(module, provider.get());
  }

  public static ProvideOfflineDownloadStateFactory create(RepositoryModule module,
      Provider<OfflineDownloadStore> provider) {
    return new ProvideOfflineDownloadStateFactory(module, provider);
  }

  public static OfflineDownloadState proxyOfflineDownloadState(RepositoryModule instance,
      OfflineDownloadStore offlineDownloadStore) {
    // checkNotNullFromProvides hands the value back unchanged if it is non-null and throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.offlineDownloadState(offlineDownloadStore));
  }
}
