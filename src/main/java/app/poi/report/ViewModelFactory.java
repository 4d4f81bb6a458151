package app.poi.report;

import app.domain.RaldaTiaActor;

import app.res.AppComponent;

import app.store.RaldaTiaView;

import app.data.repository.NavigationRepositories;

import app.geo.StringResolver;

import i3.e_2;
import i3.i_2;

/**
 * Field names don't follow their types: routerProvider holds RaldaTiaView, routeProvider
 * RaldaTiaActor, mapProvider StringResolver.
 */
public final class ViewModelFactory implements e_2<ReportReasonViewModel> {
  private final i_2<AppComponent> settingsProvider;

  private final i_2<RaldaTiaView> routerProvider;

  private final i_2<RaldaTiaActor> routeProvider;

  private final i_2<StringResolver> mapProvider;

  private final i_2<NavigationRepositories> clientProvider;

  private ViewModelFactory(i_2<AppComponent> settingsProvider,
      i_2<RaldaTiaView> routerProvider, i_2<RaldaTiaActor> routeProvider,
      i_2<StringResolver> mapProvider, i_2<NavigationRepositories> clientProvider) {
    this.settingsProvider = settingsProvider;
    this.routerProvider = routerProvider;
    this.routeProvider = routeProvider;
    this.mapProvider = mapProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ReportReasonViewModel get() {
    // Each get() builds a new ReportReasonViewModel, in provide's parameter order.
    return provide(settingsProvider.get(), routerProvider.get(), routeProvider.get(), mapProvider.get(), clientProvider.get());
  }

  public static ViewModelFactory create(i_2<AppComponent> settingsProvider,
      i_2<RaldaTiaView> routerProvider, i_2<RaldaTiaActor> routeProvider,
      i_2<StringResolver> mapProvider, i_2<NavigationRepositories> clientProvider) {
    return new ViewModelFactory(settingsProvider, routerProvider, routeProvider, mapProvider, clientProvider);
  }

  public static ReportReasonViewModel provide(AppComponent component, RaldaTiaView router,
      RaldaTiaActor route, StringResolver map, NavigationRepositories client) {
    // Argument order must match the ReportReasonViewModel constructor.
    return new ReportReasonViewModel(component, router, route, map, client);
  }
}
