package app.di3;

import app.store.ObvoToStore;
import app.store.PickedLocationState;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies PickedLocationState, built by module from a ObvoToStore.
 */
public final class ListenerFactory implements e_2<PickedLocationState> {
  private final RepositoryModule module;
  private final i_2<ObvoToStore> provider;

  private ListenerFactory(RepositoryModule module, i_2<ObvoToStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ListenerFactory create(RepositoryModule module, i_2<ObvoToStore> provider) {
    return new ListenerFactory(module, provider);
  }

  public static PickedLocationState proxyListener(RepositoryModule module, ObvoToStore store) {
    return h_2.e(module.providePickedLocationState(store));
  }

  @Override
  public PickedLocationState get() {
    // The store is requested from provider on every call and is not kept here.
    return proxyListener(module, provider.get());
  }
}
