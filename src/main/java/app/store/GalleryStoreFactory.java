/*
 * Dagger factory for GalleryStore: create keeps the dispatcher provider, and get resolves it and
 * hands it to newInstance, which constructs a new store on every call.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GalleryStoreFactory implements Factory<GalleryStore> {
  private final Provider<ActionDispatcher> provider;

  private GalleryStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public GalleryStore get() {
    return newInstance(provider.get());
  }

  public static GalleryStoreFactory create(Provider<ActionDispatcher> provider) {
    return new GalleryStoreFactory(provider);
  }

  public static GalleryStore newInstance(ActionDispatcher actionDispatcher) {
    return new GalleryStore(actionDispatcher);
  }
}
