/*
 * Exposes a DebouncedFavoritePlacesSync as a FavoritePlacesSyncTask through
 * NetworkModule2.bindEventListener. get() resolves the debounced sync and passes it to the static
 * provideInstance, so the graph and direct callers share the same conversion.
 */
package app.di3;

import app.api.DebouncedFavoritePlacesSync;
import app.api.FavoritePlacesSyncTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FavoritePlacesSyncTaskFactory implements Factory<FavoritePlacesSyncTask> {
  private final NetworkModule2 module;

  /**
   * Yields the DebouncedFavoritePlacesSync input. It is queried on every get(), with no caching
   * here.
   */
  private final Provider<DebouncedFavoritePlacesSync> provider;

  private FavoritePlacesSyncTaskFactory(NetworkModule2 module,
      Provider<DebouncedFavoritePlacesSync> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FavoritePlacesSyncTask get() {
    return provideInstance(module, provider.get());
  }

  public static FavoritePlacesSyncTaskFactory create(NetworkModule2 module,
      Provider<DebouncedFavoritePlacesSync> provider) {
    return new FavoritePlacesSyncTaskFactory(module, provider);
  }

  /**
   * Static entry for callers that already hold the sync instance. The result passes through
   * Preconditions.checkNotNull.
   */
  public static FavoritePlacesSyncTask provideInstance(NetworkModule2 module,
      DebouncedFavoritePlacesSync arg) {
    // A null from bindEventListener throws NullPointerException. This uses the plain check, unlike
    // the provides-specific one used by most factories here.
    return Preconditions.checkNotNull(module.bindEventListener(arg));
  }
}
