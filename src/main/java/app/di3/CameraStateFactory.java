/*
 * Supplies a CameraState from RepositoryModule.provideCameraState, which takes an ActionDispatcher
 * and an AppStateSource. get() resolves both providers, the dispatcher first and then the state
 * source. It passes them to the static provide, which performs the module call and rejects a null
 * result.
 */
package app.di3;

import app.data.repository.ActionDispatcher;
import app.history4.AppStateSource;
import app.store.CameraState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CameraStateFactory implements Factory<CameraState> {
  private final RepositoryModule module;

  /**
   * Yields the ActionDispatcher that becomes the first module argument.
   */
  private final Provider<ActionDispatcher> configProvider;

  /**
   * Yields the AppStateSource passed as the second module argument.
   */
  private final Provider<AppStateSource> clientProvider;

  private CameraStateFactory(
      RepositoryModule module,
      Provider<ActionDispatcher> configProvider,
      Provider<AppStateSource> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CameraState get() {
    // Java evaluates the arguments left to right, so on each call the dispatcher provider runs
    // before the state-source provider.
    return provide(module, configProvider.get(), clientProvider.get());
  }

  public static CameraStateFactory create(
      RepositoryModule module,
      Provider<ActionDispatcher> configProvider,
      Provider<AppStateSource> clientProvider) {
    return new CameraStateFactory(module, configProvider, clientProvider);
  }

  public static CameraState provide(
      RepositoryModule module, ActionDispatcher config, AppStateSource client) {
    // NullPointerException if provideCameraState returns null.
    return Preconditions.checkNotNullFromProvides(module.provideCameraState(config, client));
  }
}
