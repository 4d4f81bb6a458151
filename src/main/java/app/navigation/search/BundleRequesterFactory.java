/*
 * Supplies BundleRequester instances for dependency injection. Each get() reads the
 * NavigationLocationSource, CameraState and PoiActor providers in that order and passes the values
 * to provide, which calls the constructor. The providers are stored unchanged and are not called
 * before get().
 */
package app.navigation.search;

import app.domain.PoiActor;
import app.store.CameraState;
import app.store.NavigationLocationSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BundleRequesterFactory implements Factory<BundleRequester> {
  private final Provider<NavigationLocationSource> styleProvider;

  private final Provider<CameraState> mapProvider;

  private final Provider<PoiActor> settingsProvider;

  private BundleRequesterFactory(Provider<NavigationLocationSource> styleProvider,
      Provider<CameraState> mapProvider, Provider<PoiActor> settingsProvider) {
    this.styleProvider = styleProvider;
    this.mapProvider = mapProvider;
    this.settingsProvider = settingsProvider;
  }

  public static BundleRequesterFactory create(
      Provider<NavigationLocationSource> styleProvider, Provider<CameraState> mapProvider,
      Provider<PoiActor> settingsProvider) {
    return new BundleRequesterFactory(styleProvider, mapProvider, settingsProvider);
  }

  public static BundleRequester provide(NavigationLocationSource style, CameraState map,
      PoiActor settings) {
    return new BundleRequester(style, map, settings);
  }

  /**
   * Each call builds a new BundleRequester. Whether the three values are shared between requesters
   * depends only on the providers.
   */
  @Override
  public BundleRequester get() {
    return provide(styleProvider.get(), mapProvider.get(), settingsProvider.get());
  }

}
