/*
 * Dagger factory for OfflineDownloadStore that passes the action dispatcher and the navigation
 * repositories to the constructor; unlike AirPollutionStoreFactory, the repositories are present
 * once construction ends, so no follow-up field injection is needed.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineDownloadStoreFactory implements Factory<OfflineDownloadStore> {
  private final Provider<ActionDispatcher> provider;

  private final Provider<NavigationRepositories> dependencyProvider;

  private OfflineDownloadStoreFactory(Provider<ActionDispatcher> provider,
      Provider<NavigationRepositories> dependencyProvider) {
    this.provider = provider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public OfflineDownloadStore get() {
    // Both providers are read on each call, dispatcher first, and a new store is built each time.
    return newInstance(provider.get(), dependencyProvider.get());
  }

  public static OfflineDownloadStoreFactory create(Provider<ActionDispatcher> provider,
      Provider<NavigationRepositories> dependencyProvider) {
    return new OfflineDownloadStoreFactory(provider, dependencyProvider);
  }

  public static OfflineDownloadStore newInstance(ActionDispatcher actionDispatcher,
      NavigationRepositories navigationRepositories) {
    return new OfflineDownloadStore(actionDispatcher, navigationRepositories);
  }
}
