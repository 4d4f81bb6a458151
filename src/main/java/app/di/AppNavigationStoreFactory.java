/*
 * Produces an AppNavigationStore for Dagger through SettingsBundle.provideAppNavigationStore. get
 * reads an ActionDispatcher, NavigationRepositories and SessionIds from their providers, in that
 * order. It passes them, together with the stored SettingsBundle, to provideMapUseCase. That
 * method returns whatever the module method builds, the AppNavigationStore.
 */
package app.di;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.navigation.AppNavigationStore;
import app.receivers.SessionIds;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppNavigationStoreFactory implements Factory<AppNavigationStore> {
  private final SettingsBundle module;

  private final Provider<ActionDispatcher> useCaseProvider;

  private final Provider<NavigationRepositories> repositoryProvider;

  private final Provider<SessionIds> dataProvider;

  /**
   * The SettingsBundle is kept as a plain reference, so every store comes from the same module
   * instance.
   */
  private AppNavigationStoreFactory(SettingsBundle module,
      Provider<ActionDispatcher> useCaseProvider,
      Provider<NavigationRepositories> repositoryProvider, Provider<SessionIds> dataProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public AppNavigationStore get() {
    return provideMapUseCase(module, useCaseProvider.get(), repositoryProvider.get(), dataProvider.get());
  }

  public static AppNavigationStoreFactory create(SettingsBundle module,
      Provider<ActionDispatcher> useCaseProvider,
      Provider<NavigationRepositories> repositoryProvider, Provider<SessionIds> dataProvider) {
    return new AppNavigationStoreFactory(module, useCaseProvider, repositoryProvider, dataProvider);
  }

  public static AppNavigationStore provideMapUseCase(SettingsBundle instance,
      ActionDispatcher useCase, NavigationRepositories repository, SessionIds m) {
    // A null from provideAppNavigationStore raises a NullPointerException here instead of reaching
    // the object graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAppNavigationStore(useCase, repository, m));
  }
}
