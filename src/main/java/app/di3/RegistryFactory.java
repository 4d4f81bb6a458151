package app.di3;

import app.data.repository.DeepLinkApi;
import app.repository.DeepLinkRepository;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns a DeepLinkRepository into a DeepLinkApi through module.asJob.
 */
public final class RegistryFactory implements e_2<DeepLinkApi> {
  private final ComponentBindings module;
  private final i_2<DeepLinkRepository> provider;

  private RegistryFactory(ComponentBindings module, i_2<DeepLinkRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DeepLinkApi proxyRegistry(ComponentBindings module, DeepLinkRepository repository) {
    return h_2.e(module.asJob(repository));
  }

  public static RegistryFactory create(ComponentBindings module,
      i_2<DeepLinkRepository> provider) {
    return new RegistryFactory(module, provider);
  }

  @Override
  public DeepLinkApi get() {
    // Reads provider on every call, and this factory keeps no repository.
    return proxyRegistry(module, provider.get());
  }
}
