/*
 * Produces a SearchContract through SettingsBundle.provideSearchContract, giving it an
 * ActionDispatcher, an AppNavigationStore and a NavigationRepositories from three providers. get()
 * resolves them in that order and forwards them to the static provideServiceUseCase, which does
 * the module call and throws if the result is null. The parameter names in provideServiceUseCase
 * differ from the field names, but each value keeps its position from get() through to
 * provideSearchContract.
 */
package app.di;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.navigation.AppNavigationStore;
import app.store.SearchContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchContractFactory implements Factory<SearchContract> {
  private final SettingsBundle module;

  private final Provider<ActionDispatcher> useCaseProvider;

  private final Provider<AppNavigationStore> mapProvider;

  private final Provider<NavigationRepositories> repositoryProvider;

  private SearchContractFactory(SettingsBundle module,
      Provider<ActionDispatcher> useCaseProvider,
      Provider<AppNavigationStore> mapProvider,
      Provider<NavigationRepositories> repositoryProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.mapProvider = mapProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchContract get() {
    // Each call resolves all three providers again, and nothing from a previous call is reused.
    return provideServiceUseCase(module, useCaseProvider.get(), mapProvider.get(), repositoryProvider.get());
  }

  public static SearchContractFactory create(SettingsBundle module,
      Provider<ActionDispatcher> useCaseProvider,
      Provider<AppNavigationStore> mapProvider, Provider<NavigationRepositories> repositoryProvider) {
    return new SearchContractFactory(module, useCaseProvider, mapProvider, repositoryProvider);
  }

  public static SearchContract provideServiceUseCase(SettingsBundle instance,
      ActionDispatcher searchUseCase, AppNavigationStore mapUseCase,
      NavigationRepositories userLocationHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchContract(searchUseCase, mapUseCase, userLocationHolder));
  }
}
