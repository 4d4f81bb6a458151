/*
 * Supplies an ExploreFeedStateProvider from RepositoryModule.provideExploreFeedStateProvider,
 * given an ExploreFeedPresenter. get() resolves the presenter and routes through the static
 * proxyMapper. That method holds the module call and the null check and can be called directly
 * with a presenter.
 */
package app.di3;

import app.store.ExploreFeedPresenter;
import app.store.ExploreFeedStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExploreFeedStateProviderFactory implements Factory<ExploreFeedStateProvider> {
  private final RepositoryModule module;
  private final Provider<ExploreFeedPresenter> provider;

  private ExploreFeedStateProviderFactory(RepositoryModule module, Provider<ExploreFeedPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ExploreFeedStateProviderFactory create(RepositoryModule module, Provider<ExploreFeedPresenter> provider) {
    return new ExploreFeedStateProviderFactory(module, provider);
  }

  public static ExploreFeedStateProvider proxyMapper(RepositoryModule module, ExploreFeedPresenter presenter) {
    // A null state provider from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideExploreFeedStateProvider(presenter));
  }

  @Override
  public ExploreFeedStateProvider get() {
    // The presenter is fetched again on each call.
    return proxyMapper(module, provider.get());
  }
}
