/*
 * Supplies IndoorState by passing the IndoorStore from providerProvider into
 * RepositoryModule.provideIndoorState on every get(). Nothing is kept between calls.
 */
package app.di3;

import app.store.IndoorState;
import app.store.IndoorStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IndoorStateFactory implements Factory<IndoorState> {
  private final RepositoryModule module;

  private final Provider<IndoorStore> providerProvider;

  private IndoorStateFactory(RepositoryModule module, Provider<IndoorStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IndoorState get() {
    // A null IndoorState from the module makes checkNotNullFromProvides throw
    // NullPointerException.
    return
        Preconditions.checkNotNullFromProvides(module.provideIndoorState(providerProvider.get()));
  }

  /**
   * Stores the module and the provider only; neither is called until get().
   */
  public static IndoorStateFactory create(
      RepositoryModule module, Provider<IndoorStore> providerProvider) {
    return new IndoorStateFactory(module, providerProvider);
  }

  /** Proxies {@link RepositoryModule#provideIndoorState(IndoorStore)}. */
  public static IndoorState provide(RepositoryModule instance, IndoorStore arg0) {
    // Same check as get(), for a caller that already holds the IndoorStore.
    return 
        Preconditions.checkNotNullFromProvides(instance.provideIndoorState(arg0));
  }
}
