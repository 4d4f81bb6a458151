/*
 * Dagger factory that builds CameraActions from three providers. The private constructor means
 * instances come only from create.
 */
package app.camera;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;
import app.data.repository.AppConfigRepository;
import app.data.repository.NavigationRepositories;

public final class CameraActionsFactory implements Factory<CameraActions> {
  private final Provider<ActionDispatcher> dispatcherProvider;

  private final Provider<AppConfigRepository> repositoryProvider;

  private final Provider<NavigationRepositories> storeProvider;

  private CameraActionsFactory(Provider<ActionDispatcher> dispatcherProvider,
      Provider<AppConfigRepository> repositoryProvider,
      Provider<NavigationRepositories> storeProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public CameraActions get() {
    // Each call reads all three providers again, so every get builds a new CameraActions.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get(), storeProvider.get());
  }

  public static CameraActionsFactory create(Provider<ActionDispatcher> dispatcherProvider,
      Provider<AppConfigRepository> repositoryProvider,
      Provider<NavigationRepositories> storeProvider) {
    return new CameraActionsFactory(dispatcherProvider, repositoryProvider, storeProvider);
  }

  /**
   * Lets callers pass dependencies directly and skip the providers.
   */
  public static CameraActions newInstance(ActionDispatcher dispatcher,
      AppConfigRepository cameraRepository, NavigationRepositories cameraStore) {
    return new CameraActions(dispatcher, cameraRepository, cameraStore);
  }
}
