package app.di3;

import app.store.PoiImageState;
import app.store.PoiImagesViewModel;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a PoiImageState from a PoiImagesViewModel via the module's method of the same name. The
 * view model's provider is held in the field named converterConfig.
 */
public final class PoiImageStateFactory implements e_2<PoiImageState> {
  private final RepositoryModule module;

  private final i_2<PoiImagesViewModel> converterConfig;

  private PoiImageStateFactory(RepositoryModule module,
      i_2<PoiImagesViewModel> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public PoiImageState get() {
    // Resolved fresh on every call.
    return providePoiImageState(module, converterConfig.get());
  }

  public static PoiImageStateFactory create(RepositoryModule module,
      i_2<PoiImagesViewModel> converterConfig) {
    return new PoiImageStateFactory(module, converterConfig);
  }

  public static PoiImageState providePoiImageState(RepositoryModule instance,
      PoiImagesViewModel converterConfig) {
    return h_2.e(instance.providePoiImageState(converterConfig));
  }
}
