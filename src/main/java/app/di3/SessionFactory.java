package app.di3;

import app.data.repository.BundleRepository;
import app.repository.SearchRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns a SearchRepositoryImpl into a BundleRepository through module.asGeo.
 */
public final class SessionFactory implements e_2<BundleRepository> {
  private final ComponentBindings module;
  private final i_2<SearchRepositoryImpl> provider;

  private SessionFactory(ComponentBindings module, i_2<SearchRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BundleRepository proxySession(ComponentBindings module, SearchRepositoryImpl repository) {
    return h_2.e(module.asGeo(repository));
  }

  public static SessionFactory create(ComponentBindings module,
      i_2<SearchRepositoryImpl> provider) {
    return new SessionFactory(module, provider);
  }

  @Override
  public BundleRepository get() {
    // provider is consulted on each call, and no repository is kept by this factory.
    return proxySession(module, provider.get());
  }
}
