package app.di3;

import app.store.BraneNorStateHolder;
import app.store.BraneNorStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies BraneNorStateHolder, built by module from a BraneNorStore.
 */
public final class ValidatorFactory implements e_2<BraneNorStateHolder> {
  private final RepositoryModule module;
  private final i_2<BraneNorStore> provider;

  private ValidatorFactory(RepositoryModule module, i_2<BraneNorStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ValidatorFactory create(RepositoryModule module, i_2<BraneNorStore> provider) {
    return new ValidatorFactory(module, provider);
  }

  public static BraneNorStateHolder proxyValidator(RepositoryModule module, BraneNorStore store) {
    return h_2.e(module.provideBraneNorStateHolder(store));
  }

  @Override
  public BraneNorStateHolder get() {
    // The store is fetched from provider on each call, and this factory holds nothing between
    // calls.
    return proxyValidator(module, provider.get());
  }
}
