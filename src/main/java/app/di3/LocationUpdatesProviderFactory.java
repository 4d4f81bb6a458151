/*
 * Supplies LocationUpdatesProvider by handing the LocationRepositoryImpl from providerProvider to
 * ComponentBindings.asRating. A null result is rejected.
 */
package app.di3;

import app.data.repository.LocationUpdatesProvider;
import app.repository.LocationRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationUpdatesProviderFactory implements Factory<LocationUpdatesProvider> {
  private final ComponentBindings module;

  /**
   * Resolved on every get(); this factory holds no instance of its own.
   */
  private final Provider<LocationRepositoryImpl> providerProvider;

  private LocationUpdatesProviderFactory(
      ComponentBindings module, Provider<LocationRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LocationUpdatesProvider get() {
    // Nothing is cached here, so repeated get() calls each run asRating. If it returns null,
    // checkNotNullFromProvides throws NullPointerException.
    return
        Preconditions.checkNotNullFromProvides(module.asRating(providerProvider.get()));
  }

  /**
   * The only way to construct the factory; both arguments are stored without being called.
   */
  public static LocationUpdatesProviderFactory create(
      ComponentBindings module, Provider<LocationRepositoryImpl> providerProvider) {
    return new LocationUpdatesProviderFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asRating(LocationRepositoryImpl)}. */
  public static LocationUpdatesProvider provide(
      ComponentBindings instance, LocationRepositoryImpl arg) {
    return Preconditions.checkNotNullFromProvides(instance.asRating(arg));
  }
}
