/*
 * Supplies a PicInPicStateHolder on demand. create stores the module and a store provider, and get
 * pulls a store and hands both to the static proxyProvideDataE. That method calls the module and
 * turns a null result into a NullPointerException.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.store.PicInPicStateHolder;
import app.store.PicInPicStore;

/**
 * Wraps a PicInPicStore as a PicInPicStateHolder through
 * RepositoryModule.providePicInPicStateHolder.
 */
public final class PicInPicStateHolderFactory implements Factory<PicInPicStateHolder> {
  private final RepositoryModule module;

  /**
   * The store is only requested inside get. Whether calls share one store depends on this
   * provider's own scoping, not on this class.
   */
  private final Provider<PicInPicStore> inputProvider;

  private PicInPicStateHolderFactory(RepositoryModule module, Provider<PicInPicStore> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public PicInPicStateHolder get() {
    // Each call asks the store provider again. This factory holds nothing between calls.
    return proxyProvideDataE(module, inputProvider.get());
  }

  public static PicInPicStateHolderFactory create(RepositoryModule module,
      Provider<PicInPicStore> inputProvider) {
    return new PicInPicStateHolderFactory(module, inputProvider);
  }

  public static PicInPicStateHolder proxyProvideDataE(RepositoryModule instance,
      PicInPicStore input) {
    return Preconditions.checkNotNull(instance.providePicInPicStateHolder(input));
  }
}
