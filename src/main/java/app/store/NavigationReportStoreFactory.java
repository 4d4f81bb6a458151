/*
 * create keeps three providers; each get() resolves the dispatcher, the report repository and the
 * progress holder in that order and passes them to newInstance, which constructs a new
 * NavigationReportStore, so nothing is cached between calls.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationReportRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory whose store needs three inputs: the dispatcher, a NavigationReportRepository and the navigation
 * progress store, each held as a provider.
 */
public final class NavigationReportStoreFactory implements Factory<NavigationReportStore> {
  private final Provider<ActionDispatcher> provider;

  private final Provider<NavigationReportRepository> secondProvider;

  /**
   * Typed as NavigationStateHolder2; newInstance passes its value as the store's
   * navigationProgressStore argument.
   */
  private final Provider<NavigationStateHolder2> thirdProvider;

  private NavigationReportStoreFactory(Provider<ActionDispatcher> provider,
      Provider<NavigationReportRepository> secondProvider, Provider<NavigationStateHolder2> thirdProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public NavigationReportStore get() {
    // All three providers are resolved on every call, so each store gets whatever its providers
    // return at that moment.
    return newInstance(provider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static NavigationReportStoreFactory create(Provider<ActionDispatcher> provider,
      Provider<NavigationReportRepository> secondProvider, Provider<NavigationStateHolder2> thirdProvider) {
    return new NavigationReportStoreFactory(provider, secondProvider, thirdProvider);
  }

  public static NavigationReportStore newInstance(ActionDispatcher actionDispatcher,
      NavigationReportRepository navigationReportRepository, NavigationStateHolder2 navigationProgressStore) {
    return new NavigationReportStore(actionDispatcher, navigationReportRepository, navigationProgressStore);
  }
}
