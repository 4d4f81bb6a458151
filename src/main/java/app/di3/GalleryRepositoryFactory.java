package app.di3;

import app.data.repository.GalleryRepository;
import app.repository.GalleryRepositoryImpl;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes a GalleryRepositoryImpl as a GalleryRepository through the module's asMarker. The
 * constructor is private, so create is the only entry point.
 */
public final class GalleryRepositoryFactory implements e_2<GalleryRepository> {
  private final ComponentBindings module;

  private final i_2<GalleryRepositoryImpl> dependency;

  private GalleryRepositoryFactory(ComponentBindings module,
      i_2<GalleryRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public GalleryRepository get() {
    // Resolved fresh on each call.
    return provideGalleryRepository(module, dependency.get());
  }

  public static GalleryRepositoryFactory create(ComponentBindings module,
      i_2<GalleryRepositoryImpl> dependency) {
    return new GalleryRepositoryFactory(module, dependency);
  }

  public static GalleryRepository provideGalleryRepository(ComponentBindings instance,
      GalleryRepositoryImpl dependency) {
    return h_2.e(instance.asMarker(dependency));
  }
}
