package app.di3;

import app.data.repository.LocationUpdatesProvider;
import app.repository.LocationRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies LocationUpdatesProvider by handing LocationRepositoryImpl to
 * ComponentBindings.asRating. The implementation is resolved on every get() and no result is kept,
 * so sharing depends entirely on providerProvider.
 */
public final class LocationUpdatesProviderFactory implements e_2<LocationUpdatesProvider> {
  private final ComponentBindings module;

  private final i_2<LocationRepositoryImpl> providerProvider;

  private LocationUpdatesProviderFactory(
      ComponentBindings module, i_2<LocationRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LocationUpdatesProvider get() {
    return
        h_2.e(module.asRating(providerProvider.get()));
  }

  public static LocationUpdatesProviderFactory create(
      ComponentBindings module, i_2<LocationRepositoryImpl> providerProvider) {
    return new LocationUpdatesProviderFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asRating(LocationRepositoryImpl)}. */
  public static LocationUpdatesProvider provide(
      ComponentBindings instance, LocationRepositoryImpl arg) {
    return h_2.e(instance.asRating(arg));
  }
}
