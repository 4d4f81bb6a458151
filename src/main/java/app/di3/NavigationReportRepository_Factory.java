/*
 * Dagger factory that maps a NavigationReportRepositoryImpl to a NavigationReportRepository
 * through ComponentBindings.asFeature. The impl is fetched from its provider on each get().
 * NavigationReportRepositoryFactory returns the same type through NetworkModule2.bindCallback.
 */
package app.di3;

import app.data.repository.NavigationReportRepository;
import app.repository.NavigationReportRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationReportRepository_Factory implements Factory<NavigationReportRepository> {
  private final ComponentBindings module;
  private final Provider<NavigationReportRepositoryImpl> provider;

  private NavigationReportRepository_Factory(ComponentBindings module, Provider<NavigationReportRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Rejects a null from asFeature with NullPointerException.
   */
  public static NavigationReportRepository proxyManager(ComponentBindings module, NavigationReportRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.asFeature(repository));
  }

  public static NavigationReportRepository_Factory create(ComponentBindings module, Provider<NavigationReportRepositoryImpl> provider) {
    return new NavigationReportRepository_Factory(module, provider);
  }

  @Override
  public NavigationReportRepository get() {
    // Nothing is stored, so each call reaches the provider and asFeature again.
    return proxyManager(module, provider.get());
  }
}
