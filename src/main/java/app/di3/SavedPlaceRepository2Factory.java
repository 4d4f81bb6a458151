/*
 * Each get() fetches a SavedPlacesRepositoryImpl from storeProvider and passes it to
 * provideSavedPlacesRepository, which calls the module and rejects a null result. The static
 * method lets code that already holds an implementation get the same checked result without a
 * provider.
 */
package app.di3;

import app.data.repository.SavedPlaceRepository2;
import app.repository.SavedPlacesRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes a SavedPlacesRepositoryImpl as a SavedPlaceRepository2 via the module's asMap. The
 * constructor is private, so create is the only way to build this class.
 */
public final class SavedPlaceRepository2Factory implements Factory<SavedPlaceRepository2> {
  private final ComponentBindings module;

  /**
   * Read on every get(), so the factory holds no implementation between calls.
   */
  private final Provider<SavedPlacesRepositoryImpl> storeProvider;

  private SavedPlaceRepository2Factory(ComponentBindings module,
      Provider<SavedPlacesRepositoryImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SavedPlaceRepository2 get() {
    return provideSavedPlacesRepository(module, storeProvider.get());
  }

  public static SavedPlaceRepository2Factory create(ComponentBindings module,
      Provider<SavedPlacesRepositoryImpl> storeProvider) {
    return new SavedPlaceRepository2Factory(module, storeProvider);
  }

  public static SavedPlaceRepository2 provideSavedPlacesRepository(ComponentBindings instance,
      SavedPlacesRepositoryImpl storeProvider) {
    // A null from asMap raises NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.asMap(storeProvider));
  }
}
