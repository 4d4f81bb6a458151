package app.store;

import app.receivers.MapUrlConfig;
import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Needs the dispatcher and a MapUrlConfig, each held behind its own provider.
 */
public final class DashboardStoreFactory implements e_2<DashboardStore> {
  private final i_2<ActionDispatcher> provider;

  private final i_2<MapUrlConfig> secondProvider;

  private DashboardStoreFactory(i_2<ActionDispatcher> provider,
      i_2<MapUrlConfig> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public DashboardStore get() {
    // Dispatcher first, then MapUrlConfig, matching the DashboardStore constructor. Both providers
    // are read anew on every call.
    return newInstance(provider.get(), secondProvider.get());
  }

  public static DashboardStoreFactory create(i_2<ActionDispatcher> provider,
      i_2<MapUrlConfig> secondProvider) {
    return new DashboardStoreFactory(provider, secondProvider);
  }

  public static DashboardStore newInstance(ActionDispatcher actionDispatcher,
      MapUrlConfig mapUrlConfig) {
    return new DashboardStore(actionDispatcher, mapUrlConfig);
  }
}
