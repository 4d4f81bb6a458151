/*
 * Supplies DeepLinkApi for injection: get() takes a DeepLinkRepository from the stored provider
 * and hands it, with the ComponentBindings module, to the static proxyRegistry, which returns the
 * result of module.asJob.
 */
package app.di3;

import app.data.repository.DeepLinkApi;
import app.repository.DeepLinkRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a DeepLinkRepository into a DeepLinkApi through module.asJob.
 */
public final class DeepLinkApiFactory implements Factory<DeepLinkApi> {
  private final ComponentBindings module;
  private final Provider<DeepLinkRepository> provider;

  private DeepLinkApiFactory(ComponentBindings module, Provider<DeepLinkRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DeepLinkApi proxyRegistry(ComponentBindings module, DeepLinkRepository repository) {
    // A null from asJob throws NullPointerException here, so no injected DeepLinkApi is null.
    return Preconditions.checkNotNullFromProvides(module.asJob(repository));
  }

  /**
   * Only stores its arguments; the provider is not read until get().
   */
  public static DeepLinkApiFactory create(ComponentBindings module,
      Provider<DeepLinkRepository> provider) {
    return new DeepLinkApiFactory(module, provider);
  }

  @Override
  public DeepLinkApi get() {
    // Reads provider on every call, and this factory keeps no repository.
    return proxyRegistry(module, provider.get());
  }
}
