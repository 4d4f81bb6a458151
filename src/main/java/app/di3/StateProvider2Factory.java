/*
 * Supplies StateProvider2 by passing the LiveLocationReducer from providerProvider to
 * RepositoryModule.provideStateProvider2 and rejecting a null result.
 */
package app.di3;

import app.store.LiveLocationReducer;
import app.store.StateProvider2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StateProvider2Factory implements Factory<StateProvider2> {
  private final RepositoryModule module;

  /**
   * Resolved on every get(); no reducer is stored here.
   */
  private final Provider<LiveLocationReducer> providerProvider;

  private StateProvider2Factory(
      RepositoryModule module, Provider<LiveLocationReducer> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public StateProvider2 get() {
    // Nothing is cached, so each call runs provideStateProvider2 again. A null return makes
    // checkNotNullFromProvides throw NullPointerException.
    return
        Preconditions.checkNotNullFromProvides(module.provideStateProvider2(providerProvider.get()));
  }

  /**
   * The only entry point, since the constructor is private.
   */
  public static StateProvider2Factory create(
      RepositoryModule module, Provider<LiveLocationReducer> providerProvider) {
    return new StateProvider2Factory(module, providerProvider);
  }

  /** Proxies {@link RepositoryModule#provideStateProvider2(LiveLocationReducer)}. */
  public static StateProvider2 provide(RepositoryModule instance, LiveLocationReducer arg) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateProvider2(arg));
  }
}
