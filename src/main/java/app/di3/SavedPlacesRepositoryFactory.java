package app.di3;

import app.data.repository.SavedPlacesRepository;
import app.repository.SavedPlacesRepositoryImpl;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes a SavedPlacesRepositoryImpl as a SavedPlacesRepository via the module's asMap. The
 * constructor is private, so create is the only way to build this class.
 */
public final class SavedPlacesRepositoryFactory implements e_2<SavedPlacesRepository> {
  private final ComponentBindings module;

  private final i_2<SavedPlacesRepositoryImpl> storeProvider;

  private SavedPlacesRepositoryFactory(ComponentBindings module,
      i_2<SavedPlacesRepositoryImpl> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SavedPlacesRepository get() {
    // Resolved on each call.
    return provideSavedPlacesRepository(module, storeProvider.get());
  }

  public static SavedPlacesRepositoryFactory create(ComponentBindings module,
      i_2<SavedPlacesRepositoryImpl> storeProvider) {
    return new SavedPlacesRepositoryFactory(module, storeProvider);
  }

  public static SavedPlacesRepository provideSavedPlacesRepository(ComponentBindings instance,
      SavedPlacesRepositoryImpl storeProvider) {
    return h_2.e(instance.asMap(storeProvider));
  }
}
