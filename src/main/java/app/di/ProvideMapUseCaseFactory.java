package app.di;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.navigation.AppNavigationStore;
import app.receivers.SessionIds;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies AppNavigationStore through SettingsBundle.provideAppNavigationStore. It is built from
 * an ActionDispatcher, an AnalyticsManager and SessionIds.
 */
public final class ProvideMapUseCaseFactory implements e_2<AppNavigationStore> {
  private final SettingsBundle module;

  private final i_2<ActionDispatcher> useCaseProvider;

  private final i_2<NavigationRepositories> repositoryProvider;

  private final i_2<SessionIds> dataProvider;

  private ProvideMapUseCaseFactory(SettingsBundle module,
      i_2<ActionDispatcher> useCaseProvider,
      i_2<NavigationRepositories> repositoryProvider, i_2<SessionIds> dataProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public AppNavigationStore get() {
    // The three providers are queried left to right on every call: dispatcher, then analytics
    // manager, then session ids.
    return provideMapUseCase(module, useCaseProvider.get(), repositoryProvider.get(), dataProvider.get());
  }

  public static ProvideMapUseCaseFactory create(SettingsBundle module,
      i_2<ActionDispatcher> useCaseProvider,
      i_2<NavigationRepositories> repositoryProvider, i_2<SessionIds> dataProvider) {
    return new ProvideMapUseCaseFactory(module, useCaseProvider, repositoryProvider, dataProvider);
  }

  /**
   * This static path serves callers that already hold all three inputs, so no provider is touched.
   */
  public static AppNavigationStore provideMapUseCase(SettingsBundle instance,
      ActionDispatcher useCase, NavigationRepositories repository, SessionIds m) {
    return h_2.e(instance.provideAppNavigationStore(useCase, repository, m));
  }
}
