package app.di3;

import app.data.repository.BundleRepository;
import app.repository.SearchRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a SearchRepositoryImpl into a BundleRepository through module.asGeo.
 */
public final class SessionFactory implements Factory<BundleRepository> {
  private final ComponentBindings module;
  private final Provider<SearchRepositoryImpl> provider;

  private SessionFactory(ComponentBindings module, Provider<SearchRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BundleRepository proxySession(ComponentBindings module, SearchRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.asGeo(repository));
  }

  public static SessionFactory create(ComponentBindings module,
      Provider<SearchRepositoryImpl> provider) {
    return new SessionFactory(module, provider);
  }

  @Override
  public BundleRepository get() {
    // provider is consulted on each call, and no repository is kept by this factory.
    return proxySession(module, provider.get());
  }
}
