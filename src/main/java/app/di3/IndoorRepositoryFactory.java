package app.di3;

import app.data.repository.IndoorRepository;
import app.repository.IndoorRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies IndoorRepository by passing IndoorRepositoryImpl to ComponentBindings.asPlaylist. get()
 * resolves the implementation anew each call and stores nothing, so sharing depends on
 * providerProvider.
 */
public final class IndoorRepositoryFactory implements e_2<IndoorRepository> {
  private final ComponentBindings module;

  private final i_2<IndoorRepositoryImpl> providerProvider;

  private IndoorRepositoryFactory(
      ComponentBindings module, i_2<IndoorRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IndoorRepository get() {
    return h_2.e(module.asPlaylist(providerProvider.get()));
  }

  public static IndoorRepositoryFactory create(
      ComponentBindings module, i_2<IndoorRepositoryImpl> providerProvider) {
    return new IndoorRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asPlaylist(IndoorRepositoryImpl)}. */
  public static IndoorRepository provide(ComponentBindings instance, IndoorRepositoryImpl arg) {
    return h_2.e(instance.asPlaylist(arg));
  }
}
