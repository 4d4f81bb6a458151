package app.di3;

import app.data.repository.LiveLocationRepository;
import app.repository.LiveLocationRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies LiveLocationRepository by passing LiveLocationRepositoryImpl through
 * ComponentBindings.asQuery. Each get() resolves the implementation again and keeps no result, so
 * whether instances are shared is up to providerProvider.
 */
public final class LiveLocationRepositoryFactory implements e_2<LiveLocationRepository> {
  private final ComponentBindings module;

  private final i_2<LiveLocationRepositoryImpl> providerProvider;

  private LiveLocationRepositoryFactory(
      ComponentBindings module, i_2<LiveLocationRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LiveLocationRepository get() {
    return
        h_2.e(module.asQuery(providerProvider.get()));
  }

  public static LiveLocationRepositoryFactory create(
      ComponentBindings module, i_2<LiveLocationRepositoryImpl> providerProvider) {
    return new LiveLocationRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asQuery(LiveLocationRepositoryImpl)}. */
  public static LiveLocationRepository provide(
      ComponentBindings instance, LiveLocationRepositoryImpl arg) {
    return h_2.e(instance.asQuery(arg));
  }
}
