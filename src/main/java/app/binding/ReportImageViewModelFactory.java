/*
 * Dagger factory that turns five providers into ReportImageViewModel instances. newInstance stores
 * the providers without calling them. Later, get asks each provider for a value in constructor
 * order and forwards the values to the static create, where the view model is constructed.
 */
package app.binding;

import app.data.repository.NavigationRepositories;
import app.geo.StringResolver;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.map.PoiImageActionCreator;
import app.res.AppComponent;
import app.store.PoiImageState;

/**
 * Factory for ReportImageViewModel. Each get call builds a new instance from freshly requested
 * dependencies.
 */
public final class ReportImageViewModelFactory implements Factory<ReportImageViewModel> {
  private final Provider<AppComponent> coreProvider;

  private final Provider<StringResolver> timerProvider;

  private final Provider<PoiImageState> cacheProvider;

  private final Provider<PoiImageActionCreator> analyticsProvider;

  private final Provider<NavigationRepositories> clientProvider;

  /**
   * Private, so construction goes through newInstance; the providers are kept as given and are not
   * invoked here.
   */
  private ReportImageViewModelFactory(Provider<AppComponent> coreProvider, Provider<StringResolver> timerProvider,
      Provider<PoiImageState> cacheProvider, Provider<PoiImageActionCreator> analyticsProvider,
      Provider<NavigationRepositories> clientProvider) {
    this.coreProvider = coreProvider;
    this.timerProvider = timerProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientProvider = clientProvider;
  }

  public static ReportImageViewModelFactory newInstance(Provider<AppComponent> coreProvider,
      Provider<StringResolver> timerProvider, Provider<PoiImageState> cacheProvider,
      Provider<PoiImageActionCreator> analyticsProvider,
      Provider<NavigationRepositories> clientProvider) {
    return new ReportImageViewModelFactory(coreProvider, timerProvider, cacheProvider, analyticsProvider, clientProvider);
  }

  /**
   * Argument order mirrors the ReportImageViewModel constructor. Callers that already hold the
   * dependencies can bypass the providers.
   */
  public static ReportImageViewModel create(AppComponent core, StringResolver timer,
      PoiImageState cache, PoiImageActionCreator analytics, NavigationRepositories client) {
    return new ReportImageViewModel(core, timer, cache, analytics, client);
  }

  @Override
  public ReportImageViewModel get() {
    // Providers are queried left to right, so any side effects of obtaining a dependency happen in
    // this order. Whether each call returns a shared or a new object depends on how that provider
    // is bound.
    return create(coreProvider.get(), timerProvider.get(), cacheProvider.get(), analyticsProvider.get(), clientProvider.get());
  }
}
