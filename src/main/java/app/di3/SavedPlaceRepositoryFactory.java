/*
 * Exposes a FavoriteLocationRepositoryImpl as the SavedPlaceRepository the graph asks for by
 * passing it through ComponentBindings.asChannel. get() resolves the implementation from its
 * provider on each call and delegates to the static provideSavedPlaceRepository.
 */
package app.di3;

import app.data.repository.SavedPlaceRepository;
import app.repository.FavoriteLocationRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SavedPlaceRepositoryFactory implements Factory<SavedPlaceRepository> {
  private final ComponentBindings module;

  private final Provider<FavoriteLocationRepositoryImpl> provider;

  private SavedPlaceRepositoryFactory(ComponentBindings module,
      Provider<FavoriteLocationRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SavedPlaceRepository provideSavedPlaceRepository(ComponentBindings instance,
      FavoriteLocationRepositoryImpl provider) {
    // checkNotNullFromProvides throws NullPointerException if asChannel returns null.
    return Preconditions.checkNotNullFromProvides(instance.asChannel(provider));
  }

  public static SavedPlaceRepositoryFactory create(ComponentBindings module,
      Provider<FavoriteLocationRepositoryImpl> provider) {
    return new SavedPlaceRepositoryFactory(module, provider);
  }

  @Override
  public SavedPlaceRepository get() {
    // This factory stores no repository, so repeated calls repeat the lookup and the module call.
    return provideSavedPlaceRepository(module, provider.get());
  }
}
