/*
 * Builds app.injection2.ContributionsViewModel objects for Dagger from ten providers. newInstance
 * stores the providers unresolved. Each get() call asks every provider for one value and hands the
 * values to the static create, which calls the view model constructor, so every get() yields a new
 * view model. The routeProvider supplies app.contributions.ContributionsViewModel, which is a
 * different type from the one built here even though the simple name is the same.
 */
package app.injection2;

import app.contributions.ContributionsViewModel;
import app.data.repository.NavigationRepositories;
import app.domain.PoiActor;
import app.domain.PoiReviewActor;
import app.geo.StringResolver;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.login.ProfileActor;
import app.map.PoiImageActionCreator;
import app.res.AppComponent;
import app.store.ContributionsStore;
import app.store.NavigationLocationSource;

/**
 * The produced type is written fully qualified because the imported ContributionsViewModel names
 * the app.contributions class, which is used only as an input.
 */
public final class PrimaryBundleFactory implements Factory<app.injection2.ContributionsViewModel> {
  private final Provider<AppComponent> coreProvider;

  private final Provider<ContributionsStore> sessionProvider;

  private final Provider<NavigationLocationSource> settingsProvider;

  private final Provider<ContributionsViewModel> routeProvider;

  private final Provider<PoiActor> mapProvider;

  private final Provider<PoiReviewActor> loaderProvider;

  private final Provider<ProfileActor> eventProvider;

  private final Provider<PoiImageActionCreator> analyticsProvider;

  private final Provider<StringResolver> timerProvider;

  private final Provider<NavigationRepositories> clientProvider;

  /**
   * The constructor is private, so instances come from newInstance, and the providers are only
   * queried later in get().
   */
  private PrimaryBundleFactory(Provider<AppComponent> coreProvider,
      Provider<ContributionsStore> sessionProvider,
      Provider<NavigationLocationSource> settingsProvider,
      Provider<ContributionsViewModel> routeProvider, Provider<PoiActor> mapProvider,
      Provider<PoiReviewActor> loaderProvider, Provider<ProfileActor> eventProvider,
      Provider<PoiImageActionCreator> analyticsProvider,
      Provider<StringResolver> timerProvider, Provider<NavigationRepositories> clientProvider) {
    this.coreProvider = coreProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.routeProvider = routeProvider;
    this.mapProvider = mapProvider;
    this.loaderProvider = loaderProvider;
    this.eventProvider = eventProvider;
    this.analyticsProvider = analyticsProvider;
    this.timerProvider = timerProvider;
    this.clientProvider = clientProvider;
  }

  public static PrimaryBundleFactory newInstance(Provider<AppComponent> coreProvider,
      Provider<ContributionsStore> sessionProvider,
      Provider<NavigationLocationSource> settingsProvider,
      Provider<ContributionsViewModel> routeProvider, Provider<PoiActor> mapProvider,
      Provider<PoiReviewActor> loaderProvider, Provider<ProfileActor> eventProvider,
      Provider<PoiImageActionCreator> analyticsProvider,
      Provider<StringResolver> timerProvider, Provider<NavigationRepositories> clientProvider) {
    return new PrimaryBundleFactory(coreProvider, sessionProvider, settingsProvider, routeProvider, mapProvider, loaderProvider, eventProvider, analyticsProvider, timerProvider, clientProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without providers. get() uses it,
   * and it can also be called on its own with dependencies made by hand.
   */
  public static app.injection2.ContributionsViewModel create(AppComponent core, ContributionsStore session,
      NavigationLocationSource settings, ContributionsViewModel route, PoiActor map,
      PoiReviewActor loader, ProfileActor event, PoiImageActionCreator analytics,
      StringResolver timer, NavigationRepositories client) {
    return new app.injection2.ContributionsViewModel(core, session, settings, route, map, loader, event, analytics, timer, client);
  }

  @Override
  public app.injection2.ContributionsViewModel get() {
    // Each provider is queried once per call, left to right in constructor parameter order, so any
    // work done by provider lookups happens in that order.
    return create(coreProvider.get(), sessionProvider.get(), settingsProvider.get(), routeProvider.get(), mapProvider.get(), loaderProvider.get(), eventProvider.get(), analyticsProvider.get(), timerProvider.get(), clientProvider.get());
  }
}
