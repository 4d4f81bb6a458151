package app.di3;

import app.data.repository.SavedPlaceRepository;
import app.repository.FavoriteLocationRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes a FavoriteLocationRepositoryImpl as a SavedPlaceRepository through
 * ComponentBindings.asChannel. No instance is held here.
 */
public final class SavedPlaceRepositoryFactory implements e_2<SavedPlaceRepository> {
  private final ComponentBindings module;

  private final i_2<FavoriteLocationRepositoryImpl> provider;

  private SavedPlaceRepositoryFactory(ComponentBindings module,
      i_2<FavoriteLocationRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * This can be called without a factory object. Any binding rule lives in the module method.
   */
  public static SavedPlaceRepository provideSavedPlaceRepository(ComponentBindings instance,
      FavoriteLocationRepositoryImpl provider) {
    return h_2.e(instance.asChannel(provider));
  }

  public static SavedPlaceRepositoryFactory create(ComponentBindings module,
      i_2<FavoriteLocationRepositoryImpl> provider) {
    return new SavedPlaceRepositoryFactory(module, provider);
  }

  @Override
  public SavedPlaceRepository get() {
    // The provider is queried on every call.
    return provideSavedPlaceRepository(module, provider.get());
  }
}
