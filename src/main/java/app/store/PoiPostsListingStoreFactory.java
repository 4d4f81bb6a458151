/*
 * Creates PoiPostsListingStore for Dagger by storing one ActionDispatcher provider in create and
 * resolving it in get before calling newInstance.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class PoiPostsListingStoreFactory implements Factory<PoiPostsListingStore> {
  private final Provider<ActionDispatcher> sourceProvider;

  private PoiPostsListingStoreFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PoiPostsListingStore get() {
    return newInstance(sourceProvider.get());
  }

  public static PoiPostsListingStoreFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new PoiPostsListingStoreFactory(sourceProvider);
  }

  /**
   * Lets callers that already have a dispatcher build the store without going through a provider.
   */
  public static PoiPostsListingStore newInstance(ActionDispatcher dispatcher) {
    return new PoiPostsListingStore(dispatcher);
  }
}
