/*
 * Hands a PickedLocationState to the graph. get() pulls an ObvoToStore from the stored provider,
 * and proxyListener passes it to RepositoryModule.providePickedLocationState, rejecting a null
 * result.
 */
package app.di3;

import app.store.ObvoToStore;
import app.store.PickedLocationState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies PickedLocationState, built by module from a ObvoToStore.
 */
public final class PickedLocationStateFactory implements Factory<PickedLocationState> {
  private final RepositoryModule module;
  /**
   * Queried on every get(). The factory keeps no instance of its own.
   */
  private final Provider<ObvoToStore> provider;

  private PickedLocationStateFactory(RepositoryModule module, Provider<ObvoToStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PickedLocationStateFactory create(RepositoryModule module, Provider<ObvoToStore> provider) {
    return new PickedLocationStateFactory(module, provider);
  }

  public static PickedLocationState proxyListener(RepositoryModule module, ObvoToStore store) {
    return Preconditions.checkNotNullFromProvides(module.providePickedLocationState(store));
  }

  @Override
  public PickedLocationState get() {
    // Each call repeats the store lookup and the module call, so this class caches nothing between
    // calls.
    return proxyListener(module, provider.get());
  }
}
