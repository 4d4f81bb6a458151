/*
 * Each get() call produces a new ContributeYesNoViewModel from six providers. The names are
 * swapped compared with MapAdvertViewModelFactory: newInstance builds the factory from the
 * providers, while create takes resolved dependencies and calls the view-model constructor. get()
 * joins the two by resolving every provider and passing the results to create. The factory stores
 * only the providers, so it keeps no state from one call to the next.
 */
package app.injection2;

import app.contributions.ContributionsViewModel;
import app.data.repository.NavigationRepositories;
import app.geo.StringResolver;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.location3.AppNavigationActions;
import app.res.AppComponent;
import app.store.ContributionsStore;

/**
 * Factory for ContributeYesNoViewModel. Dependencies are resolved lazily, one full set per get
 * call.
 */
public final class ContributeYesNoViewModelFactory implements Factory<ContributeYesNoViewModel> {
  private final Provider<AppComponent> coreProvider;

  private final Provider<StringResolver> timerProvider;

  private final Provider<ContributionsStore> sessionProvider;

  private final Provider<ContributionsViewModel> routeProvider;

  private final Provider<AppNavigationActions> analyticsProvider;

  private final Provider<NavigationRepositories> clientProvider;

  /**
   * Private, so newInstance is the only way to obtain this factory.
   */
  private ContributeYesNoViewModelFactory(Provider<AppComponent> coreProvider,
      Provider<StringResolver> timerProvider, Provider<ContributionsStore> sessionProvider,
      Provider<ContributionsViewModel> routeProvider,
      Provider<AppNavigationActions> analyticsProvider,
      Provider<NavigationRepositories> clientProvider) {
    this.coreProvider = coreProvider;
    this.timerProvider = timerProvider;
    this.sessionProvider = sessionProvider;
    this.routeProvider = routeProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Stores the providers without calling any of them; nothing is resolved until get().
   */
  public static ContributeYesNoViewModelFactory newInstance(Provider<AppComponent> coreProvider,
      Provider<StringResolver> timerProvider, Provider<ContributionsStore> sessionProvider,
      Provider<ContributionsViewModel> routeProvider,
      Provider<AppNavigationActions> analyticsProvider,
      Provider<NavigationRepositories> clientProvider) {
    return new ContributeYesNoViewModelFactory(coreProvider, timerProvider, sessionProvider, routeProvider, analyticsProvider, clientProvider);
  }

  /**
   * Lets callers that already hold the dependencies construct the view model directly. Argument
   * order mirrors the constructor.
   */
  public static ContributeYesNoViewModel create(AppComponent core, StringResolver timer,
      ContributionsStore session, ContributionsViewModel route, AppNavigationActions analytics,
      NavigationRepositories client) {
    return new ContributeYesNoViewModel(core, timer, session, route, analytics, client);
  }

  @Override
  public ContributeYesNoViewModel get() {
    // Java evaluates the arguments left to right, so the providers run in field order, once each.
    // An exception from any of them stops the call before the view model is built.
    return create(coreProvider.get(), timerProvider.get(), sessionProvider.get(), routeProvider.get(), analyticsProvider.get(), clientProvider.get());
  }
}
