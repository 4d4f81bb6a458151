package app.di3;

import app.data.repository.PoiPreviewRepository;
import app.repository.SavedPlacePoiRepositoryImpl;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes a SavedPlacePoiRepositoryImpl as a PoiPreviewRepository through the module's asMapStyle.
 */
public final class PoiPreviewRepositoryFactory implements e_2<PoiPreviewRepository> {
  private final ComponentBindings module;

  private final i_2<SavedPlacePoiRepositoryImpl> dependency;

  private PoiPreviewRepositoryFactory(ComponentBindings module,
      i_2<SavedPlacePoiRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public PoiPreviewRepository get() {
    return providePoiPreviewRepository(module, dependency.get());
  }

  public static PoiPreviewRepositoryFactory create(ComponentBindings module,
      i_2<SavedPlacePoiRepositoryImpl> dependency) {
    return new PoiPreviewRepositoryFactory(module, dependency);
  }

  /**
   * Static so a caller holding the implementation can bind it without a provider. The result still
   * goes through the module and h_2.e.
   */
  public static PoiPreviewRepository providePoiPreviewRepository(ComponentBindings instance,
      SavedPlacePoiRepositoryImpl dependency) {
    return h_2.e(instance.asMapStyle(dependency));
  }
}
