package app.di3;

import app.store.DashboardStateHolder;
import app.store.DashboardStore;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a DashboardStateHolder from a DashboardStore via the module's
 * provideDashboardStateHolder. The store's provider is held in the field named converterConfig.
 */
public final class DashboardStateHolderFactory implements e_2<DashboardStateHolder> {
  private final RepositoryModule module;

  private final i_2<DashboardStore> converterConfig;

  private DashboardStateHolderFactory(RepositoryModule module, i_2<DashboardStore> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public DashboardStateHolder get() {
    // Each call resolves the store and calls the module anew.
    return provideDashboardStateHolder(module, converterConfig.get());
  }

  public static DashboardStateHolderFactory create(RepositoryModule module,
      i_2<DashboardStore> converterConfig) {
    return new DashboardStateHolderFactory(module, converterConfig);
  }

  public static DashboardStateHolder provideDashboardStateHolder(RepositoryModule instance,
      DashboardStore converterConfig) {
    return h_2.e(instance.provideDashboardStateHolder(converterConfig));
  }
}
