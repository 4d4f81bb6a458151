package app.navigation3;

import app.res.AppComponent;

import app.data.repository.NavigationRepositories;

import app.geo.StringResolver;

import app.history4.AppStateSource;

import app.store.PoiDetailsState;
import app.store.ReviewStateProvider;
import app.store.SavedPlacesStateHolder;

import i3.e_2;
import i3.i_2;

/**
 * Field names don't follow the types they hold, so go by the generic type: routeProvider holds
 * PoiDetailsState and clientProvider holds NavigationRepositories.
 */
public final class NavigationFactory implements e_2<BottomOptionsViewModel> {
  private final i_2<StringResolver> resolverProvider;

  private final i_2<AppComponent> configProvider;

  private final i_2<AppStateSource> storeProvider;

  private final i_2<PoiDetailsState> routeProvider;

  private final i_2<ReviewStateProvider> repoProvider;

  private final i_2<SavedPlacesStateHolder> sessionProvider;

  private final i_2<NavigationRepositories> clientProvider;

  private NavigationFactory(i_2<StringResolver> resolverProvider,
      i_2<AppComponent> configProvider, i_2<AppStateSource> storeProvider,
      i_2<PoiDetailsState> routeProvider, i_2<ReviewStateProvider> repoProvider,
      i_2<SavedPlacesStateHolder> sessionProvider,
      i_2<NavigationRepositories> clientProvider) {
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

  public static NavigationFactory create(i_2<StringResolver> resolverProvider,
      i_2<AppComponent> configProvider, i_2<AppStateSource> storeProvider,
      i_2<PoiDetailsState> routeProvider, i_2<ReviewStateProvider> repoProvider,
      i_2<SavedPlacesStateHolder> sessionProvider,
      i_2<NavigationRepositories> clientProvider) {
    return new NavigationFactory(resolverProvider, configProvider, storeProvider, routeProvider, repoProvider, sessionProvider, clientProvider);
  }

  public static BottomOptionsViewModel provide(StringResolver resolver, AppComponent config,
      AppStateSource store, PoiDetailsState route, ReviewStateProvider repo,
      SavedPlacesStateHolder session, NavigationRepositories client) {
    // Argument order must stay in step with the BottomOptionsViewModel constructor; swapping two
    // arguments of the same type would still compile.
    return new BottomOptionsViewModel(resolver, config, store, route, repo, session, client);
  }
}
