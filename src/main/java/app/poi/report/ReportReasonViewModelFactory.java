/*
 * Supplies ReportReasonViewModel instances for Dagger from five providers. create() stores them
 * through the private constructor without calling them. get() resolves them in field order and
 * passes the values to provide(), which is the only place here that calls the view model
 * constructor.
 */
package app.poi.report;

import app.domain.PoiReviewActor;

import app.res.AppComponent;

import app.store.PoiReviewView;

import app.data.repository.NavigationRepositories;

import app.geo.StringResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Field names don't follow their types: routerProvider holds PoiReviewView, routeProvider
 * PoiReviewActor, mapProvider StringResolver.
 */
public final class ReportReasonViewModelFactory implements Factory<ReportReasonViewModel> {
  /**
   * Supplies the first argument, the AppComponent.
   */
  private final Provider<AppComponent> settingsProvider;

  private final Provider<PoiReviewView> routerProvider;

  private final Provider<PoiReviewActor> routeProvider;

  private final Provider<StringResolver> mapProvider;

  /**
   * Supplies the fifth and last argument, a NavigationRepositories.
   */
  private final Provider<NavigationRepositories> clientProvider;

  private ReportReasonViewModelFactory(Provider<AppComponent> settingsProvider,
      Provider<PoiReviewView> routerProvider, Provider<PoiReviewActor> routeProvider,
      Provider<StringResolver> mapProvider, Provider<NavigationRepositories> clientProvider) {
    this.settingsProvider = settingsProvider;
    this.routerProvider = routerProvider;
    this.routeProvider = routeProvider;
    this.mapProvider = mapProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * An exception from any provider stops the later provider calls, and no view model is returned.
   */
  @Override
  public ReportReasonViewModel get() {
    // Each get() builds a new ReportReasonViewModel, in provide's parameter order.
    return provide(settingsProvider.get(), routerProvider.get(), routeProvider.get(), mapProvider.get(), clientProvider.get());
  }

  /**
   * All five parameter types differ, so a swap of two providers fails to compile instead of
   * reaching the wrong constructor slot.
   */
  public static ReportReasonViewModelFactory create(Provider<AppComponent> settingsProvider,
      Provider<PoiReviewView> routerProvider, Provider<PoiReviewActor> routeProvider,
      Provider<StringResolver> mapProvider, Provider<NavigationRepositories> clientProvider) {
    return new ReportReasonViewModelFactory(settingsProvider, routerProvider, routeProvider, mapProvider, clientProvider);
  }

  /**
   * Static, so a caller that already holds the instances can build the view model without
   * providers.
   */
  public static ReportReasonViewModel provide(AppComponent component, PoiReviewView router,
      PoiReviewActor route, StringResolver map, NavigationRepositories client) {
    // Argument order must match the ReportReasonViewModel constructor.
    return new ReportReasonViewModel(component, router, route, map, client);
  }
}
