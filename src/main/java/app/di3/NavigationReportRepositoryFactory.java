/*
 * Dagger factory whose get() pulls a NavigationReportRepositoryImpl from its provider and returns
 * the module's result as the repository interface. NavigationReportRepository_Factory yields the
 * same interface, but through ComponentBindings.asFeature instead of NetworkModule2.
 */
package app.di3;

import app.repository.NavigationReportRepositoryImpl;
import app.data.repository.NavigationReportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes a NavigationReportRepositoryImpl as a NavigationReportRepository through the module's
 * bindCallback. Its provider sits in the field named clientConfig.
 */
public final class NavigationReportRepositoryFactory implements Factory<NavigationReportRepository> {
  private final NetworkModule2 module;

  /**
   * Read on each get(). The factory never holds the impl itself.
   */
  private final Provider<NavigationReportRepositoryImpl> clientConfig;

  private NavigationReportRepositoryFactory(NetworkModule2 module,
      Provider<NavigationReportRepositoryImpl> clientConfig) {
    this.module = module;
    this.clientConfig = clientConfig;
  }

  @Override
  public NavigationReportRepository get() {
    return provideNavigationReportRepository(module, clientConfig.get());
  }

  public static NavigationReportRepositoryFactory create(NetworkModule2 module,
      Provider<NavigationReportRepositoryImpl> clientConfig) {
    return new NavigationReportRepositoryFactory(module, clientConfig);
  }

  /**
   * Static, so the component can bind an impl it already holds. A null from bindCallback throws
   * NullPointerException.
   */
  public static NavigationReportRepository provideNavigationReportRepository(NetworkModule2 instance,
      NavigationReportRepositoryImpl clientConfig) {
    return Preconditions.checkNotNullFromProvides(instance.bindCallback(clientConfig));
  }
}
