/*
 * Produces ExploreListingStore for Dagger from an ActionDispatcher provider and an AppStateSource
 * provider. create captures both, and get resolves them in that order and forwards them to
 * newInstance, which calls the store's constructor with the dispatcher first.
 */
package app.store;

import app.history4.AppStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class ExploreListingStoreFactory implements Factory<ExploreListingStore> {
  private final Provider<ActionDispatcher> sourceProvider;

  private final Provider<AppStateSource> appStateProvider;

  private ExploreListingStoreFactory(Provider<ActionDispatcher> sourceProvider,
                  Provider<AppStateSource> appStateProvider) {
    this.sourceProvider = sourceProvider;
    this.appStateProvider = appStateProvider;
  }

  /**
   * Both providers are asked anew on each call, and a new store is built every time.
   */
  @Override
  public ExploreListingStore get() {
    return newInstance(sourceProvider.get(), appStateProvider.get());
  }

  public static ExploreListingStoreFactory create(
          Provider<ActionDispatcher> sourceProvider,
          Provider<AppStateSource> appStateProvider) {
    return new ExploreListingStoreFactory(sourceProvider, appStateProvider);
  }

  public static ExploreListingStore newInstance(ActionDispatcher dispatcher,
          AppStateSource appState) {
    return new ExploreListingStore(dispatcher, appState);
  }
}
