/*
 * Supplies a RoutingDataSource built by RepositoryModule.provideRoutingDataSource from an
 * ActionDispatcher, an AppStateSource and NavigationRepositories. create fixes the module and the
 * three providers. Every get() resolves all three inputs and passes them to the static
 * provideRoutingDataSource, which a component may also call directly.
 */
package app.di3;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.history4.AppStateSource;
import app.store.RoutingDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RoutingDataSourceFactory implements Factory<RoutingDataSource> {
  private final RepositoryModule module;

  private final Provider<ActionDispatcher> dispatcherProvider;

  private final Provider<AppStateSource> appStateSourceProvider;

  private final Provider<NavigationRepositories> repositoriesProvider;

  private RoutingDataSourceFactory(RepositoryModule module, Provider<ActionDispatcher> dispatcherProvider,
      Provider<AppStateSource> appStateSourceProvider, Provider<NavigationRepositories> repositoriesProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.appStateSourceProvider = appStateSourceProvider;
    this.repositoriesProvider = repositoriesProvider;
  }

  public static RoutingDataSourceFactory create(RepositoryModule module,
      Provider<ActionDispatcher> dispatcherProvider, Provider<AppStateSource> appStateSourceProvider,
      Provider<NavigationRepositories> repositoriesProvider) {
    return new RoutingDataSourceFactory(module, dispatcherProvider, appStateSourceProvider,
        repositoriesProvider);
  }

  public static RoutingDataSource provideRoutingDataSource(RepositoryModule instance,
      ActionDispatcher dispatcher, AppStateSource appStateSource, NavigationRepositories repositories) {
    // The three values go to the module unchanged and in the same order; a null result raises a
    // NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideRoutingDataSource(dispatcher, appStateSource, repositories));
  }

  @Override
  public RoutingDataSource get() {
    // Java evaluates arguments left to right, so the dispatcher is resolved first, then the app
    // state source, then the repositories; no data source is cached.
    return provideRoutingDataSource(module, dispatcherProvider.get(), appStateSourceProvider.get(),
        repositoriesProvider.get());
  }
}
