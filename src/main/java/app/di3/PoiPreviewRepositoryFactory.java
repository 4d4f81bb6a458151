/*
 * Binds the PoiPreviewRepository type to a SavedPlacePoiRepositoryImpl. get() takes the
 * implementation from its provider and returns what the ComponentBindings module's asMapStyle
 * produces from it. create defers everything, so the implementation is not requested until the
 * first get().
 */
package app.di3;

import app.data.repository.PoiPreviewRepository;
import app.repository.SavedPlacePoiRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PoiPreviewRepositoryFactory implements Factory<PoiPreviewRepository> {
  private final ComponentBindings module;

  private final Provider<SavedPlacePoiRepositoryImpl> dependency;

  private PoiPreviewRepositoryFactory(ComponentBindings module,
      Provider<SavedPlacePoiRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public PoiPreviewRepository get() {
    // Each call asks the provider again; this factory holds no instance, so any reuse across calls
    // comes only from the provider or the module.
    return providePoiPreviewRepository(module, dependency.get());
  }

  public static PoiPreviewRepositoryFactory create(ComponentBindings module,
      Provider<SavedPlacePoiRepositoryImpl> dependency) {
    return new PoiPreviewRepositoryFactory(module, dependency);
  }

  /**
   * Static so a caller holding the implementation can bind it without a provider. The result still
   * goes through the module and Preconditions.checkNotNullFromProvides.
   */
  public static PoiPreviewRepository providePoiPreviewRepository(ComponentBindings instance,
      SavedPlacePoiRepositoryImpl dependency) {
    return Preconditions.checkNotNullFromProvides(instance.asMapStyle(dependency));
  }
}
