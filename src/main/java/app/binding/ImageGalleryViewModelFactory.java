/*
 * Supplies ImageGalleryViewModel instances through Dagger's Factory interface. newInstance stores
 * eleven providers without calling them. get then pulls one value from each provider and hands all
 * eleven to create, which invokes the view model constructor. No state is kept besides the final
 * provider references. Every get call builds a new view model, while whether the dependencies
 * themselves are shared is up to each provider.
 */
package app.binding;

import app.contributions.ContributionsViewModel;
import app.data.repository.NavigationRepositories;
import app.domain.PoiActor;
import app.geo.StringResolver;
import app.gallery.GalleryActionCreator;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.location3.AppNavigationActions;
import app.login.ProfileActor;
import app.map.PoiImageActionCreator;
import app.res.AppComponent;
import app.store.PoiDetailsState;
import app.store.PoiImageState;

/**
 * Factory for ImageGalleryViewModel with eleven dependencies. Field names do not follow the types:
 * settingsProvider supplies the PoiImageActionCreator and analyticsProvider the
 * AppNavigationActions. Match by type when editing.
 */
public final class ImageGalleryViewModelFactory implements Factory<ImageGalleryViewModel> {
  /**
   * Each provider field is assigned once in the constructor and read only in get.
   */
  private final Provider<AppComponent> coreProvider;

  private final Provider<AppNavigationActions> analyticsProvider;

  private final Provider<ContributionsViewModel> routeProvider;

  private final Provider<PoiActor> mapProvider;

  private final Provider<PoiImageActionCreator> settingsProvider;

  private final Provider<ProfileActor> eventProvider;

  /**
   * navProvider yields the PoiDetailsState and cacheProvider the PoiImageState; they are passed in
   * that order, right after the ProfileActor.
   */
  private final Provider<PoiDetailsState> navProvider;

  private final Provider<PoiImageState> cacheProvider;

  private final Provider<GalleryActionCreator> loaderProvider;

  private final Provider<NavigationRepositories> clientProvider;

  /**
   * timerProvider supplies the StringResolver, which is the last constructor argument.
   */
  private final Provider<StringResolver> timerProvider;

  /**
   * Private, so use newInstance. Storing providers defers building any dependency until get is
   * called.
   */
  private ImageGalleryViewModelFactory(Provider<AppComponent> coreProvider,
      Provider<AppNavigationActions> analyticsProvider,
      Provider<ContributionsViewModel> routeProvider, Provider<PoiActor> mapProvider,
      Provider<PoiImageActionCreator> settingsProvider, Provider<ProfileActor> eventProvider,
      Provider<PoiDetailsState> navProvider, Provider<PoiImageState> cacheProvider,
      Provider<GalleryActionCreator> loaderProvider, Provider<NavigationRepositories> clientProvider,
      Provider<StringResolver> timerProvider) {
    this.coreProvider = coreProvider;
    this.analyticsProvider = analyticsProvider;
    this.routeProvider = routeProvider;
    this.mapProvider = mapProvider;
    this.settingsProvider = settingsProvider;
    this.eventProvider = eventProvider;
    this.navProvider = navProvider;
    this.cacheProvider = cacheProvider;
    this.loaderProvider = loaderProvider;
    this.clientProvider = clientProvider;
    this.timerProvider = timerProvider;
  }

  /**
   * The only public way to obtain the factory; it forwards the providers unchanged. Each Provider
   * has a different type argument, so passing them in the wrong order fails to compile.
   */
  public static ImageGalleryViewModelFactory newInstance(Provider<AppComponent> coreProvider,
      Provider<AppNavigationActions> analyticsProvider,
      Provider<ContributionsViewModel> routeProvider, Provider<PoiActor> mapProvider,
      Provider<PoiImageActionCreator> settingsProvider, Provider<ProfileActor> eventProvider,
      Provider<PoiDetailsState> navProvider, Provider<PoiImageState> cacheProvider,
      Provider<GalleryActionCreator> loaderProvider, Provider<NavigationRepositories> clientProvider,
      Provider<StringResolver> timerProvider) {
    return new ImageGalleryViewModelFactory(coreProvider, analyticsProvider, routeProvider, mapProvider, settingsProvider, eventProvider, navProvider, cacheProvider, loaderProvider, clientProvider, timerProvider);
  }

  /**
   * Parameter order matches the ImageGalleryViewModel constructor. All eleven types differ, so a
   * misordered call does not compile.
   */
  public static ImageGalleryViewModel create(AppComponent core, AppNavigationActions analytics,
      ContributionsViewModel route, PoiActor map, PoiImageActionCreator settings,
      ProfileActor event, PoiDetailsState nav, PoiImageState cache, GalleryActionCreator loader,
      NavigationRepositories client, StringResolver timer) {
    // Builds a new view model on every call; create does no caching or null checks of its own.
    return new ImageGalleryViewModel(core, analytics, route, map, settings, event, nav, cache, loader, client, timer);
  }

  @Override
  public ImageGalleryViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order,
    // core first and timer last. If one throws, the later providers are not called and no view
    // model is created.
    return create(coreProvider.get(), analyticsProvider.get(), routeProvider.get(), mapProvider.get(), settingsProvider.get(), eventProvider.get(), navProvider.get(), cacheProvider.get(), loaderProvider.get(), clientProvider.get(), timerProvider.get());
  }
}
