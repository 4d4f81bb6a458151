/*
 * Supplies IndoorRepository by handing the IndoorRepositoryImpl from providerProvider to
 * ComponentBindings.asPlaylist. A null result is rejected by checkNotNullFromProvides.
 */
package app.di3;

import app.data.repository.IndoorRepository;
import app.repository.IndoorRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IndoorRepositoryFactory implements Factory<IndoorRepository> {
  private final ComponentBindings module;

  /**
   * Resolved on every get(); whether the same IndoorRepositoryImpl comes back each time depends on
   * this provider.
   */
  private final Provider<IndoorRepositoryImpl> providerProvider;

  private IndoorRepositoryFactory(
      ComponentBindings module, Provider<IndoorRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IndoorRepository get() {
    // No result is cached, so two get() calls run asPlaylist twice, and a null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.asPlaylist(providerProvider.get()));
  }

  public static IndoorRepositoryFactory create(
      ComponentBindings module, Provider<IndoorRepositoryImpl> providerProvider) {
    return new IndoorRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asPlaylist(IndoorRepositoryImpl)}. */
  public static IndoorRepository provide(ComponentBindings instance, IndoorRepositoryImpl arg) {
    return Preconditions.checkNotNullFromProvides(instance.asPlaylist(arg));
  }
}
