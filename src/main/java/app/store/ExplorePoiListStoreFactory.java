/*
 * Builds ExplorePoiListStore for Dagger: create keeps an ActionDispatcher provider, and get
 * resolves it and passes the result to newInstance.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class ExplorePoiListStoreFactory implements Factory<ExplorePoiListStore> {
  private final Provider<ActionDispatcher> sourceProvider;

  private ExplorePoiListStoreFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ExplorePoiListStore get() {
    return newInstance(sourceProvider.get());
  }

  public static ExplorePoiListStoreFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new ExplorePoiListStoreFactory(sourceProvider);
  }

  /**
   * Usable without a provider when a dispatcher is already available; it only forwards to the
   * constructor.
   */
  public static ExplorePoiListStore newInstance(ActionDispatcher dispatcher) {
    return new ExplorePoiListStore(dispatcher);
  }
}
