package app.di3;

import app.navigation.config.CameraConfig;
import app.receivers.ElapsedRealtimeSource;
import app.route.zoom.ZoomController;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies ZoomController from MapModule.createSearchService. As written in MapModule, that method
 * builds a new DefaultZoomController per call, so each get() here yields a fresh controller.
 */
public final class MapServiceFactory implements e_2<ZoomController> {
  private final MapModule module;

  private final i_2<CameraConfig> sourceProvider;

  private final i_2<ElapsedRealtimeSource> settingsProvider;

  private MapServiceFactory(
      MapModule module,
      i_2<CameraConfig> sourceProvider,
      i_2<ElapsedRealtimeSource> settingsProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * sourceProvider carries the CameraConfig and settingsProvider the ElapsedRealtimeSource; they
   * are passed in that order.
   */
  @Override
  public ZoomController get() {
    return
        h_2.e(
            module.createSearchService(sourceProvider.get(), settingsProvider.get()));
  }

  public static MapServiceFactory create(
      MapModule module,
      i_2<CameraConfig> sourceProvider,
      i_2<ElapsedRealtimeSource> settingsProvider) {
    return new MapServiceFactory(module, sourceProvider, settingsProvider);
  }

  /** Proxies {@link MapModule#createSearchService(CameraConfig, ElapsedRealtimeSource)}. */
  public static ZoomController provide(
      MapModule instance, CameraConfig arg0, ElapsedRealtimeSource arg1) {
    return h_2.e(instance.createSearchService(arg0, arg1));
  }
}
