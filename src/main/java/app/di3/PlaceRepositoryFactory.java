/*
 * Dagger factory that exposes PlaceRepository by passing a PlaceRepositoryImpl from its provider
 * to ComponentBindings.bindPlaceRepository. create and get connect that static call to the stored
 * module and provider; member order in the class has no effect.
 */
package app.di3;

import app.data.repository.PlaceRepository;
import app.repository.PlaceRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PlaceRepositoryFactory implements Factory<PlaceRepository> {
  private final ComponentBindings module;

  private final Provider<PlaceRepositoryImpl> placeRepositoryProvider;

  private PlaceRepositoryFactory(ComponentBindings module,
      Provider<PlaceRepositoryImpl> placeRepositoryProvider) {
    this.module = module;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  public static PlaceRepository providePlaceRepository(ComponentBindings instance,
      PlaceRepositoryImpl placeRepository) {
    // A null return from the binding raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.bindPlaceRepository(placeRepository));
  }

  public static PlaceRepositoryFactory create(ComponentBindings module,
      Provider<PlaceRepositoryImpl> placeRepositoryProvider) {
    return new PlaceRepositoryFactory(module, placeRepositoryProvider);
  }

  @Override
  public PlaceRepository get() {
    // Fetches the implementation from the provider on every call.
    return providePlaceRepository(module, placeRepositoryProvider.get());
  }
}
