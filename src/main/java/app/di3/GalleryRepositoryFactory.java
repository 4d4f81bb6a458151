/*
 * Exposes a GalleryRepositoryImpl as a GalleryRepository. Each get() fetches the implementation
 * from its provider and returns what the ComponentBindings module's asMarker makes of it.
 */
package app.di3;

import app.data.repository.GalleryRepository;
import app.repository.GalleryRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GalleryRepositoryFactory implements Factory<GalleryRepository> {
  private final ComponentBindings module;

  private final Provider<GalleryRepositoryImpl> dependency;

  private GalleryRepositoryFactory(ComponentBindings module,
      Provider<GalleryRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public GalleryRepository get() {
    return provideGalleryRepository(module, dependency.get());
  }

  public static GalleryRepositoryFactory create(ComponentBindings module,
      Provider<GalleryRepositoryImpl> dependency) {
    return new GalleryRepositoryFactory(module, dependency);
  }

  public static GalleryRepository provideGalleryRepository(ComponentBindings instance,
      GalleryRepositoryImpl dependency) {
    // Static, so the same binding can be produced from an implementation already in hand; a null
    // from asMarker throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.asMarker(dependency));
  }
}
