package app.di3;

import app.data.repository.ContributionsApi;
import app.repository.ContributionsRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns a ContributionsRepositoryImpl into a ContributionsApi through module.asImage.
 */
public final class LoaderFactory implements e_2<ContributionsApi> {
  private final ComponentBindings module;
  private final i_2<ContributionsRepositoryImpl> provider;

  private LoaderFactory(ComponentBindings module, i_2<ContributionsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ContributionsApi proxyLoader(ComponentBindings module, ContributionsRepositoryImpl repository) {
    return h_2.e(module.asImage(repository));
  }

  public static LoaderFactory create(ComponentBindings module,
      i_2<ContributionsRepositoryImpl> provider) {
    return new LoaderFactory(module, provider);
  }

  @Override
  public ContributionsApi get() {
    // provider is asked on each call, and no repository is held by this factory between calls.
    return proxyLoader(module, provider.get());
  }
}
