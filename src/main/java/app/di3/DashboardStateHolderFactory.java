/*
 * Produces a DashboardStateHolder by passing a DashboardStore to the RepositoryModule's
 * provideDashboardStateHolder. create only stores the store provider, and each get() resolves it
 * afresh before calling the static provide method.
 */
package app.di3;

import app.store.DashboardStateHolder;
import app.store.DashboardStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DashboardStateHolderFactory implements Factory<DashboardStateHolder> {
  private final RepositoryModule module;

  private final Provider<DashboardStore> converterConfig;

  private DashboardStateHolderFactory(RepositoryModule module, Provider<DashboardStore> converterConfig) {
    this.module = module;
    this.converterConfig = converterConfig;
  }

  @Override
  public DashboardStateHolder get() {
    return provideDashboardStateHolder(module, converterConfig.get());
  }

  public static DashboardStateHolderFactory create(RepositoryModule module,
      Provider<DashboardStore> converterConfig) {
    return new DashboardStateHolderFactory(module, converterConfig);
  }

  public static DashboardStateHolder provideDashboardStateHolder(RepositoryModule instance,
      DashboardStore converterConfig) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException rather
    // than inject null.
    return Preconditions.checkNotNullFromProvides(instance.provideDashboardStateHolder(converterConfig));
  }
}
