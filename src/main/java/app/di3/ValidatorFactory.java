package app.di3;

import app.store.BraneNorStateHolder;
import app.store.BraneNorStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies BraneNorStateHolder, built by module from a BraneNorStore.
 */
public final class ValidatorFactory implements Factory<BraneNorStateHolder> {
  private final RepositoryModule module;
  private final Provider<BraneNorStore> provider;

  private ValidatorFactory(RepositoryModule module, Provider<BraneNorStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ValidatorFactory create(RepositoryModule module, Provider<BraneNorStore> provider) {
    return new ValidatorFactory(module, provider);
  }

  public static BraneNorStateHolder proxyValidator(RepositoryModule module, BraneNorStore store) {
    return Preconditions.checkNotNullFromProvides(module.provideBraneNorStateHolder(store));
  }

  @Override
  public BraneNorStateHolder get() {
    // The store is fetched from provider on each call, and this factory holds nothing between
    // calls.
    return proxyValidator(module, provider.get());
  }
}
