/*
 * Produces a PoiImageState from a PoiImagesViewModel through the RepositoryModule's
 * providePoiImageState. The view model's provider, held in converterConfig, is read on each get()
 * and never at create time.
 */
package app.di3;

import app.store.PoiImageState;
import app.store.PoiImagesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PoiImageStateFactory implements Factory<PoiImageState> {
  private final RepositoryModule module;

  private final Provider<PoiImagesViewModel> converterConfig;

  private PoiImageStateFactory(RepositoryModule module,
      Provider<PoiImagesViewModel> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public PoiImageState get() {
    return providePoiImageState(module, converterConfig.get());
  }

  public static PoiImageStateFactory create(RepositoryModule module,
      Provider<PoiImagesViewModel> converterConfig) {
    return new PoiImageStateFactory(module, converterConfig);
  }

  public static PoiImageState providePoiImageState(RepositoryModule instance,
      PoiImagesViewModel converterConfig) {
    // The module's result must be non-null; otherwise checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePoiImageState(converterConfig));
  }
}
