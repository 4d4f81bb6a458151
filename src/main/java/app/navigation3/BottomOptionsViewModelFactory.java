/*
 * Supplies BottomOptionsViewModel instances to dependency injection. create is the only way to
 * build the factory, since the constructor is private, and it stores seven providers. Each get()
 * resolves all seven at that moment and passes them to provide, which calls the view model
 * constructor. Whether a dependency is shared between view models therefore depends on the
 * providers themselves and not on this class.
 */
package app.navigation3;

import app.res.AppComponent;

import app.data.repository.NavigationRepositories;

import app.geo.StringResolver;

import app.history4.AppStateSource;

import app.store.PoiDetailsState;
import app.store.ReviewStateProvider;
import app.store.SavedPlacesStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Field names don't follow the types they hold, so go by the generic type: routeProvider holds
 * PoiDetailsState and clientProvider holds NavigationRepositories.
 */
public final class BottomOptionsViewModelFactory implements Factory<BottomOptionsViewModel> {
  private final Provider<StringResolver> resolverProvider;

  /**
   * Holds the AppComponent although it is named configProvider; it is passed second.
   */
  private final Provider<AppComponent> configProvider;

  /**
   * Holds the AppStateSource, passed third.
   */
  private final Provider<AppStateSource> storeProvider;

  private final Provider<PoiDetailsState> routeProvider;

  /**
   * Holds the ReviewStateProvider, passed fifth.
   */
  private final Provider<ReviewStateProvider> repoProvider;

  /**
   * Holds the SavedPlacesStateHolder, passed sixth.
   */
  private final Provider<SavedPlacesStateHolder> sessionProvider;

  private final Provider<NavigationRepositories> clientProvider;

  private BottomOptionsViewModelFactory(Provider<StringResolver> resolverProvider,
      Provider<AppComponent> configProvider, Provider<AppStateSource> storeProvider,
      Provider<PoiDetailsState> routeProvider, Provider<ReviewStateProvider> repoProvider,
      Provider<SavedPlacesStateHolder> sessionProvider,
      Provider<NavigationRepositories> clientProvider) {
    this.resolverProvider = resolverProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.routeProvider = routeProvider;
    this.repoProvider = repoProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public BottomOptionsViewModel get() {
    // Each get() builds a new BottomOptionsViewModel; the argument order must match provide's
    // parameters.
    return provide(resolverProvider.get(), configProvider.get(), storeProvider.get(),
        routeProvider.get(), repoProvider.get(), sessionProvider.get(), clientProvider.get());
  }

  /**
   * The parameters here are in the order that get() and provide use, from StringResolver through
   * NavigationRepositories.
   */
  public static BottomOptionsViewModelFactory create(Provider<StringResolver> resolverProvider,
      Provider<AppComponent> configProvider, Provider<AppStateSource> storeProvider,
      Provider<PoiDetailsState> routeProvider, Provider<ReviewStateProvider> repoProvider,
      Provider<SavedPlacesStateHolder> sessionProvider,
      Provider<NavigationRepositories> clientProvider) {
    return new BottomOptionsViewModelFactory(resolverProvider, configProvider, storeProvider, routeProvider, repoProvider, sessionProvider, clientProvider);
  }

  /**
   * Callers that already hold resolved values can use this without providers. Its parameters carry
   * the same names as the factory's fields, so here too route is the PoiDetailsState and session
   * is the SavedPlacesStateHolder.
   */
  public static BottomOptionsViewModel provide(StringResolver resolver, AppComponent config,
      AppStateSource store, PoiDetailsState route, ReviewStateProvider repo,
      SavedPlacesStateHolder session, NavigationRepositories client) {
    // Argument order must stay in step with the BottomOptionsViewModel constructor; swapping two
    // arguments of the same type would still compile.
    return new BottomOptionsViewModel(resolver, config, store, route, repo, session, client);
  }
}
