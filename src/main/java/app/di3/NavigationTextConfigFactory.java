/*
 * Derives a NavigationTextConfig from a NavigationConfigSource by calling
 * MapModule.createLocalSource. get resolves the source from inputProvider and delegates to the
 * static proxyProvideServiceC. The factory and callers that already hold a source therefore take
 * the same path and the same null check.
 */
package app.di3;

import app.data.repository.NavigationConfigSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.config.NavigationTextConfig;

/**
 * Builds a NavigationTextConfig from a NavigationConfigSource through MapModule.createLocalSource.
 */
public final class NavigationTextConfigFactory implements Factory<NavigationTextConfig> {
  private final MapModule module;

  private final Provider<NavigationConfigSource> inputProvider;

  private NavigationTextConfigFactory(MapModule module,
      Provider<NavigationConfigSource> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public NavigationTextConfig get() {
    // The config source is fetched on every call, and no result is kept here.
    return proxyProvideServiceC(module, inputProvider.get());
  }

  public static NavigationTextConfigFactory create(MapModule module,
      Provider<NavigationConfigSource> inputProvider) {
    return new NavigationTextConfigFactory(module, inputProvider);
  }

  /**
   * checkNotNull makes a null from createLocalSource throw NullPointerException, so no null config
   * is returned.
   */
  public static NavigationTextConfig proxyProvideServiceC(MapModule instance,
      NavigationConfigSource input) {
    return Preconditions.checkNotNull(instance.createLocalSource(input));
  }
}
