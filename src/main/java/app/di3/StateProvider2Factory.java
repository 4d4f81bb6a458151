package app.di3;

import app.store.LiveLocationReducer;
import app.store.StateProvider2;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes LiveLocationReducer as StateProvider2 through RepositoryModule.provideStateProvider2.
 * The reducer is resolved on each get() and no result is kept, so callers share it only if
 * providerProvider does.
 */
public final class StateProvider2Factory implements e_2<StateProvider2> {
  private final RepositoryModule module;

  private final i_2<LiveLocationReducer> providerProvider;

  private StateProvider2Factory(
      RepositoryModule module, i_2<LiveLocationReducer> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public StateProvider2 get() {
    return
        h_2.e(module.provideStateProvider2(providerProvider.get()));
  }

  public static StateProvider2Factory create(
      RepositoryModule module, i_2<LiveLocationReducer> providerProvider) {
    return new StateProvider2Factory(module, providerProvider);
  }

  /** Proxies {@link RepositoryModule#provideStateProvider2(LiveLocationReducer)}. */
  public static StateProvider2 provide(RepositoryModule instance, LiveLocationReducer arg) {
    return h_2.e(instance.provideStateProvider2(arg));
  }
}
