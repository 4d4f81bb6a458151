package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Factory for GalleryStore. It holds the dispatcher provider and reads it only when a store is
 * requested.
 */
public final class GalleryStoreFactory implements e_2<GalleryStore> {
  private final i_2<ActionDispatcher> provider;

  private GalleryStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public GalleryStore get() {
    // Builds a separate store per call.
    return newInstance(provider.get());
  }

  public static GalleryStoreFactory create(i_2<ActionDispatcher> provider) {
    return new GalleryStoreFactory(provider);
  }

  public static GalleryStore newInstance(ActionDispatcher actionDispatcher) {
    return new GalleryStore(actionDispatcher);
  }
}
