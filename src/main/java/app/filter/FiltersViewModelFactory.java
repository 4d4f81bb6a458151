/*
 * A Dagger Factory for FiltersViewModel. create stores six providers. Each get asks every provider
 * once and passes the six values to newInstance, which calls the FiltersViewModel constructor with
 * them.
 */
package app.filter;

import android.app.Application;
import app.data.repository.NavigationRepositories;
import app.discover.action.DiscoverActor;
import app.history4.AppStateSource;
import app.res.AppComponent;
import app.store.BundleSearchState;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new FiltersViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class FiltersViewModelFactory implements Factory<FiltersViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the AppComponent that becomes the flux argument.
   */
  private final Provider<AppComponent> fluxProvider;

  private final Provider<AppStateSource> appNavigationStoreProvider;

  private final Provider<BundleSearchState> discoverStoreProvider;

  private final Provider<DiscoverActor> discoverActorProvider;

  /**
   * Supplies the NavigationRepositories value that becomes the last argument, analyticsManager.
   */
  private final Provider<NavigationRepositories> analyticsManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private FiltersViewModelFactory(Provider<Application> applicationProvider,
      Provider<AppComponent> fluxProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<BundleSearchState> discoverStoreProvider,
      Provider<DiscoverActor> discoverActorProvider,
      Provider<NavigationRepositories> analyticsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.fluxProvider = fluxProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
    this.discoverStoreProvider = discoverStoreProvider;
    this.discoverActorProvider = discoverActorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public FiltersViewModel get() {
    // Providers are asked left to right in this fixed order. If one throws, no view model is built
    // and later providers are not asked.
    return newInstance(applicationProvider.get(), fluxProvider.get(), appNavigationStoreProvider.get(), discoverStoreProvider.get(), discoverActorProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Stores the providers without calling any of them; no value is fetched until get.
   */
  public static FiltersViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AppComponent> fluxProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<BundleSearchState> discoverStoreProvider,
      Provider<DiscoverActor> discoverActorProvider,
      Provider<NavigationRepositories> analyticsManagerProvider) {
    return new FiltersViewModelFactory(applicationProvider, fluxProvider, appNavigationStoreProvider, discoverStoreProvider, discoverActorProvider, analyticsManagerProvider);
  }

  /**
   * Takes values already resolved, so a caller holding them can build the view model without any
   * providers.
   */
  public static FiltersViewModel newInstance(Application application,
      AppComponent flux,
      AppStateSource appNavigationStore,
      BundleSearchState discoverStore,
      DiscoverActor discoverActor,
      NavigationRepositories analyticsManager) {
    return new FiltersViewModel(application, flux, appNavigationStore, discoverStore, discoverActor, analyticsManager);
  }
}
