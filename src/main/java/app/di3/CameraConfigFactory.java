/*
 * Supplies CameraConfig values for injection: get() pulls a NavigationConfigSource from the stored
 * provider and passes it, with the stored MapModule, to the static proxyProvideServiceB, which
 * calls the module and rejects a null result.
 */
package app.di3;

import app.data.repository.NavigationConfigSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.config.CameraConfig;

/**
 * Builds a CameraConfig from a NavigationConfigSource through MapModule.createRepository.
 */
public final class CameraConfigFactory implements Factory<CameraConfig> {
  private final MapModule module;

  private final Provider<NavigationConfigSource> inputProvider;

  private CameraConfigFactory(MapModule module,
      Provider<NavigationConfigSource> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public CameraConfig get() {
    // The config source is fetched on every call, and this factory keeps no result.
    return proxyProvideServiceB(module, inputProvider.get());
  }

  /**
   * Only stores its arguments; the config source provider is not read until get().
   */
  public static CameraConfigFactory create(MapModule module,
      Provider<NavigationConfigSource> inputProvider) {
    return new CameraConfigFactory(module, inputProvider);
  }

  public static CameraConfig proxyProvideServiceB(MapModule instance,
      NavigationConfigSource input) {
    // Preconditions.checkNotNull throws NullPointerException if createRepository returns null, so
    // callers never receive a null config.
    return Preconditions.checkNotNull(instance.createRepository(input));
  }
}
