package app.di3;

import app.data.repository.MapAdvertRepository;
import app.repository.MapAdvertRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies MapAdvertRepository through ComponentBindings.asAdvert. No result is kept, so every
 * get() asks providerProvider again. Any reuse must come from that provider or from a wrapper
 * around this factory.
 */
public final class MapAdvertRepositoryFactory implements Factory<MapAdvertRepository> {
  private final ComponentBindings module;

  private final Provider<MapAdvertRepositoryImpl> providerProvider;

  private MapAdvertRepositoryFactory(
      ComponentBindings module, Provider<MapAdvertRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public MapAdvertRepository get() {
    return
        Preconditions.checkNotNullFromProvides(module.asAdvert(providerProvider.get()));
  }

  public static MapAdvertRepositoryFactory create(
      ComponentBindings module, Provider<MapAdvertRepositoryImpl> providerProvider) {
    return new MapAdvertRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asAdvert(MapAdvertRepositoryImpl)}. */
  public static MapAdvertRepository provide(
      ComponentBindings instance,MapAdvertRepositoryImpl arg) {
    return
        Preconditions.checkNotNullFromProvides(instance.asAdvert(arg));
  }
}
