/*
 * Supplies TasterStateProvider by feeding a TasterStore from its provider into
 * RepositoryModule.provideTasterStateProvider. get() resolves the store and defers to the static
 * provide, which makes the module call and refuses a null result.
 */
package app.di3;

import app.store.TasterStateProvider;
import app.store.TasterStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TasterStateProviderFactory implements Factory<TasterStateProvider> {
  private final RepositoryModule module;

  private final Provider<TasterStore> sourceProvider;

  private TasterStateProviderFactory(RepositoryModule module,
      Provider<TasterStore> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TasterStateProvider get() {
    return provide(module, sourceProvider.get());
  }

  public static TasterStateProviderFactory create(RepositoryModule module,
      Provider<TasterStore> sourceProvider) {
    return new TasterStateProviderFactory(module, sourceProvider);
  }

  public static TasterStateProvider provide(RepositoryModule module, TasterStore source) {
    // A null from provideTasterStateProvider surfaces as NullPointerException at resolution time,
    // not later at use.
    return Preconditions.checkNotNullFromProvides(module.provideTasterStateProvider(source));
  }
}
