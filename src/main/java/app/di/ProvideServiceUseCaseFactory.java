package app.di;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.navigation.AppNavigationStore;
import app.store.SearchContract;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies SearchContract via SettingsBundle.provideSearchContract. It depends on the
 * AppNavigationStore binding as well as the dispatcher and analytics manager.
 */
public final class ProvideServiceUseCaseFactory implements e_2<SearchContract> {
  private final SettingsBundle module;

  private final i_2<ActionDispatcher> useCaseProvider;

  private final i_2<AppNavigationStore> mapProvider;

  private final i_2<NavigationRepositories> repositoryProvider;

  private ProvideServiceUseCaseFactory(SettingsBundle module,
      i_2<ActionDispatcher> useCaseProvider,
      i_2<AppNavigationStore> mapProvider,
      i_2<NavigationRepositories> repositoryProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.mapProvider = mapProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchContract get() {
    // Providers are queried in declaration order, once each per call: dispatcher, navigation
    // store, analytics manager.
    return provideServiceUseCase(module, useCaseProvider.get(), mapProvider.get(), repositoryProvider.get());
  }

  public static ProvideServiceUseCaseFactory create(SettingsBundle module,
      i_2<ActionDispatcher> useCaseProvider,
      i_2<AppNavigationStore> mapProvider, i_2<NavigationRepositories> repositoryProvider) {
    return new ProvideServiceUseCaseFactory(module, useCaseProvider, mapProvider, repositoryProvider);
  }

  /**
   * The parameter names differ from the field names, but the positions match: the third argument
   * is the AnalyticsManager.
   */
  public static SearchContract provideServiceUseCase(SettingsBundle instance,
      ActionDispatcher searchUseCase, AppNavigationStore mapUseCase,
      NavigationRepositories userLocationHolder) {
    return h_2.e(instance.provideSearchContract(searchUseCase, mapUseCase, userLocationHolder));
  }
}
