package app.navigation.search;

import app.domain.PoiActor;
import app.store.CameraState;
import app.store.NavigationLocationSource;

import i3.e_2;
import i3.i_2;

/**
 * Supplies a BundleRequester. Each get() reads all three providers again and builds a new
 * instance.
 */
public final class SearchComponentFactory implements e_2<BundleRequester> {
  private final i_2<NavigationLocationSource> styleProvider;

  private final i_2<CameraState> mapProvider;

  private final i_2<PoiActor> settingsProvider;

  private SearchComponentFactory(i_2<NavigationLocationSource> styleProvider,
      i_2<CameraState> mapProvider, i_2<PoiActor> settingsProvider) {
    this.styleProvider = styleProvider;
    this.mapProvider = mapProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SearchComponentFactory create(
      i_2<NavigationLocationSource> styleProvider, i_2<CameraState> mapProvider,
      i_2<PoiActor> settingsProvider) {
    return new SearchComponentFactory(styleProvider, mapProvider, settingsProvider);
  }

  /**
   * Arguments go positionally into the BundleRequester constructor, so this order must be kept.
   */
  public static BundleRequester provide(NavigationLocationSource style, CameraState map,
      PoiActor settings) {
    return new BundleRequester(style, map, settings);
  }

  @Override
  public BundleRequester get() {
    return provide(styleProvider.get(), mapProvider.get(), settingsProvider.get());
  }

}
