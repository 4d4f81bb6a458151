package app.di3;

import app.store.ExploreFeedPresenter;
import app.store.ExploreFeedStateProvider;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies ExploreFeedStateProvider, built by module from an ExploreFeedPresenter.
 */
public final class MapperFactory implements e_2<ExploreFeedStateProvider> {
  private final RepositoryModule module;
  private final i_2<ExploreFeedPresenter> provider;

  private MapperFactory(RepositoryModule module, i_2<ExploreFeedPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static MapperFactory create(RepositoryModule module, i_2<ExploreFeedPresenter> provider) {
    return new MapperFactory(module, provider);
  }

  public static ExploreFeedStateProvider proxyMapper(RepositoryModule module, ExploreFeedPresenter presenter) {
    return h_2.e(module.provideExploreFeedStateProvider(presenter));
  }

  @Override
  public ExploreFeedStateProvider get() {
    // Each call takes a presenter from provider anew, and no result is kept in this factory.
    return proxyMapper(module, provider.get());
  }
}
