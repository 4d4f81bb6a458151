/*
 * Exposes an OfflineAreaDownloader as the OfflineRepository the graph asks for by passing it
 * through ComponentBindings.asLeg; get() resolves the downloader on every call and delegates to
 * the static provideOfflineRepository.
 */
package app.di3;

import app.data.repository.OfflineRepository;
import app.repository.OfflineAreaDownloader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineRepositoryFactory implements Factory<OfflineRepository> {
  private final ComponentBindings module;

  private final Provider<OfflineAreaDownloader> provider;

  private OfflineRepositoryFactory(ComponentBindings module,
      Provider<OfflineAreaDownloader> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static OfflineRepository provideOfflineRepository(ComponentBindings instance,
      OfflineAreaDownloader provider) {
    // A null from asLeg ends in a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.asLeg(provider));
  }

  public static OfflineRepositoryFactory create(ComponentBindings module,
      Provider<OfflineAreaDownloader> provider) {
    return new OfflineRepositoryFactory(module, provider);
  }

  @Override
  public OfflineRepository get() {
    // No repository is kept here between calls.
    return provideOfflineRepository(module, provider.get());
  }
}
