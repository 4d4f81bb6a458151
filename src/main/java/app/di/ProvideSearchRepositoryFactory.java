/*
 * Supplies SearchRepository by fetching a SearchRepositoryImpl2 from its provider and routing it
 * through ServiceModule.provideSearchRepository, which returns it unchanged as the interface.
 */
package app.di;

import app.data.repository.SearchRepository;
import app.di.factory.SearchRepositoryImpl2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final ServiceModule module;

  private final Provider<SearchRepositoryImpl2> pProvider;

  private ProvideSearchRepositoryFactory(ServiceModule module, Provider<SearchRepositoryImpl2> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository(module, pProvider.get());
  }

  public static SearchRepository provideSearchRepository(ServiceModule instance, SearchRepositoryImpl2 p) {
    // Rejects a null result with NullPointerException; the static form lets callers skip creating
    // a factory.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(p));
  }

  public static ProvideSearchRepositoryFactory create(ServiceModule module,
      Provider<SearchRepositoryImpl2> pProvider) {
    // The private constructor leaves this as the only way to build the factory.
    return new ProvideSearchRepositoryFactory(module, pProvider);
  }
}
