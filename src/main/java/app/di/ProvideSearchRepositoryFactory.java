package app.di;

import app.data.repository.SearchRepository;
import app.di.factory.SearchRepositoryImpl2;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies SearchRepository by handing a SearchRepositoryImpl2 from pProvider to ServiceModule.
 * This class stores no result between calls.
 */
public final class ProvideSearchRepositoryFactory implements e_2<SearchRepository> {
  private final ServiceModule module;

  private final i_2<SearchRepositoryImpl2> pProvider;

  private ProvideSearchRepositoryFactory(ServiceModule module, i_2<SearchRepositoryImpl2> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public SearchRepository get() {
    // pProvider is queried on every call, so whether instances are shared is decided by that
    // provider.
    return provideSearchRepository(module, pProvider.get());
  }

  public static SearchRepository provideSearchRepository(ServiceModule instance, SearchRepositoryImpl2 p) {
    return h_2.e(instance.provideSearchRepository(p));
  }

  public static ProvideSearchRepositoryFactory create(ServiceModule module,
      i_2<SearchRepositoryImpl2> pProvider) {
    return new ProvideSearchRepositoryFactory(module, pProvider);
  }
}
