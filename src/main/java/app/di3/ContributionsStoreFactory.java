/*
 * Supplies a ContributionsStore from RepositoryModule.provideContributionsStore, which takes a
 * ContributionsStore2. get() resolves that source through sourceProvider and delegates to the
 * static provide. Direct callers and the graph therefore share one path for the module call and
 * the null check.
 */
package app.di3;

import app.store.ContributionsStore;
import app.store.ContributionsStore2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContributionsStoreFactory implements Factory<ContributionsStore> {
  private final RepositoryModule module;

  /**
   * Yields the ContributionsStore2 input and is asked again on each get().
   */
  private final Provider<ContributionsStore2> sourceProvider;

  private ContributionsStoreFactory(RepositoryModule module,
      Provider<ContributionsStore2> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ContributionsStore get() {
    return provide(module, sourceProvider.get());
  }

  public static ContributionsStoreFactory create(RepositoryModule module,
      Provider<ContributionsStore2> sourceProvider) {
    return new ContributionsStoreFactory(module, sourceProvider);
  }

  public static ContributionsStore provide(RepositoryModule module, ContributionsStore2 source) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideContributionsStore(source));
  }
}
