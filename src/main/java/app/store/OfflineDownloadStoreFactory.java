package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import i3.e_2;
import i3.i_2;

/**
 * Passes NavigationRepositories through the constructor, unlike AirPollutionStoreFactory, which
 * injects it on a field afterwards.
 */
public final class OfflineDownloadStoreFactory implements e_2<OfflineDownloadStore> {
  private final i_2<ActionDispatcher> provider;

  private final i_2<NavigationRepositories> dependencyProvider;

  private OfflineDownloadStoreFactory(i_2<ActionDispatcher> provider,
      i_2<NavigationRepositories> dependencyProvider) {
    this.provider = provider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public OfflineDownloadStore get() {
    // Dispatcher first, then repositories, matching the OfflineDownloadStore constructor. Both are
    // fetched fresh for every new store.
    return newInstance(provider.get(), dependencyProvider.get());
  }

  public static OfflineDownloadStoreFactory create(i_2<ActionDispatcher> provider,
      i_2<NavigationRepositories> dependencyProvider) {
    return new OfflineDownloadStoreFactory(provider, dependencyProvider);
  }

  public static OfflineDownloadStore newInstance(ActionDispatcher actionDispatcher,
      NavigationRepositories navigationRepositories) {
    return new OfflineDownloadStore(actionDispatcher, navigationRepositories);
  }
}
