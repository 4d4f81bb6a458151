/*
 * Dagger factory for DashboardStore, which takes the action dispatcher and a map URL configuration
 * object through its constructor.
 */
package app.store;

import app.receivers.MapUrlConfig;
import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DashboardStoreFactory implements Factory<DashboardStore> {
  private final Provider<ActionDispatcher> provider;

  private final Provider<MapUrlConfig> secondProvider;

  private DashboardStoreFactory(Provider<ActionDispatcher> provider,
      Provider<MapUrlConfig> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public DashboardStore get() {
    // Each call reads both providers in constructor order and returns a new store, so the factory
    // itself holds no store instance.
    return newInstance(provider.get(), secondProvider.get());
  }

  public static DashboardStoreFactory create(Provider<ActionDispatcher> provider,
      Provider<MapUrlConfig> secondProvider) {
    return new DashboardStoreFactory(provider, secondProvider);
  }

  /**
   * Static entry point that skips the providers entirely.
   */
  public static DashboardStore newInstance(ActionDispatcher actionDispatcher,
      MapUrlConfig mapUrlConfig) {
    return new DashboardStore(actionDispatcher, mapUrlConfig);
  }
}
