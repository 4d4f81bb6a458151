package app.di3;

import app.data.repository.OfflineRepository;
import app.repository.OfflineAreaDownloader;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes an OfflineAreaDownloader as an OfflineRepository through ComponentBindings.asLeg.
 */
public final class OfflineRepositoryFactory implements e_2<OfflineRepository> {
  private final ComponentBindings module;

  private final i_2<OfflineAreaDownloader> provider;

  private OfflineRepositoryFactory(ComponentBindings module,
      i_2<OfflineAreaDownloader> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static entry point. The downloader is passed to the module unchanged.
   */
  public static OfflineRepository provideOfflineRepository(ComponentBindings instance,
      OfflineAreaDownloader provider) {
    return h_2.e(instance.asLeg(provider));
  }

  public static OfflineRepositoryFactory create(ComponentBindings module,
      i_2<OfflineAreaDownloader> provider) {
    return new OfflineRepositoryFactory(module, provider);
  }

  @Override
  public OfflineRepository get() {
    // The provider is asked on every call, with no caching here.
    return provideOfflineRepository(module, provider.get());
  }
}
