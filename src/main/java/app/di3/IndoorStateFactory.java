package app.di3;

import app.store.IndoorState;
import app.store.IndoorStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes IndoorStore as IndoorState through RepositoryModule.provideIndoorState. The store is
 * fetched from providerProvider on each get(), so callers share one store only if that provider
 * does.
 */
public final class IndoorStateFactory implements e_2<IndoorState> {
  private final RepositoryModule module;

  private final i_2<IndoorStore> providerProvider;

  private IndoorStateFactory(RepositoryModule module, i_2<IndoorStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IndoorState get() {
    return
        h_2.e(module.provideIndoorState(providerProvider.get()));
  }

  public static IndoorStateFactory create(
      RepositoryModule module, i_2<IndoorStore> providerProvider) {
    return new IndoorStateFactory(module, providerProvider);
  }

  /** Proxies {@link RepositoryModule#provideIndoorState(IndoorStore)}. */
  public static IndoorState provide(RepositoryModule instance, IndoorStore arg0) {
    return 
        h_2.e(instance.provideIndoorState(arg0));
  }
}
