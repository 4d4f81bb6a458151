package app.camera;

import i3.e_2;
import i3.i_2;

import app.data.repository.ActionDispatcher;
import app.data.repository.AppConfigRepository;
import app.data.repository.NavigationRepositories;

/**
 * Holds providers rather than values, and caches no CameraActions.
 */
public final class CameraActionsFactory implements e_2<CameraActions> {
  private final i_2<ActionDispatcher> dispatcherProvider;

  private final i_2<AppConfigRepository> repositoryProvider;

  private final i_2<NavigationRepositories> storeProvider;

  /**
   * Private: instances come only from create.
   */
  private CameraActionsFactory(i_2<ActionDispatcher> dispatcherProvider,
      i_2<AppConfigRepository> repositoryProvider,
      i_2<NavigationRepositories> storeProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public CameraActions get() {
    // Every call asks each provider again and builds a new CameraActions.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get(), storeProvider.get());
  }

  public static CameraActionsFactory create(i_2<ActionDispatcher> dispatcherProvider,
      i_2<AppConfigRepository> repositoryProvider,
      i_2<NavigationRepositories> storeProvider) {
    return new CameraActionsFactory(dispatcherProvider, repositoryProvider, storeProvider);
  }

  /**
   * Builds without providers. The argument order must match CameraActions' constructor:
   * dispatcher, repository, store.
   */
  public static CameraActions newInstance(ActionDispatcher dispatcher,
      AppConfigRepository cameraRepository, NavigationRepositories cameraStore) {
    return new CameraActions(dispatcher, cameraRepository, cameraStore);
  }
}
