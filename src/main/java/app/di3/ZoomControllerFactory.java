/*
 * Supplies ZoomController from MapModule.createSearchService, given a CameraConfig and an
 * ElapsedRealtimeSource pulled from providers. Unlike most of these factories, get() calls the
 * module itself instead of going through the static provide. The module call and the null check
 * therefore appear in both places and must be changed together.
 */
package app.di3;

import app.navigation.config.CameraConfig;
import app.receivers.ElapsedRealtimeSource;
import app.route.zoom.ZoomController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ZoomControllerFactory implements Factory<ZoomController> {
  private final MapModule module;

  private final Provider<CameraConfig> sourceProvider;

  private final Provider<ElapsedRealtimeSource> settingsProvider;

  private ZoomControllerFactory(
      MapModule module,
      Provider<CameraConfig> sourceProvider,
      Provider<ElapsedRealtimeSource> settingsProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ZoomController get() {
    // sourceProvider supplies the CameraConfig and settingsProvider the ElapsedRealtimeSource,
    // read in that order; a null controller throws NullPointerException.
    return
        Preconditions.checkNotNullFromProvides(
            module.createSearchService(sourceProvider.get(), settingsProvider.get()));
  }

  public static ZoomControllerFactory create(
      MapModule module,
      Provider<CameraConfig> sourceProvider,
      Provider<ElapsedRealtimeSource> settingsProvider) {
    return new ZoomControllerFactory(module, sourceProvider, settingsProvider);
  }

  /** Proxies {@link MapModule#createSearchService(CameraConfig, ElapsedRealtimeSource)}. */
  public static ZoomController provide(
      MapModule instance, CameraConfig arg0, ElapsedRealtimeSource arg1) {
    return Preconditions.checkNotNullFromProvides(instance.createSearchService(arg0, arg1));
  }
}
