/*
 * Supplies CameraStore by fetching an ActionDispatcher and an AppNavigationStore from their
 * providers and passing both to SettingsBundle.provideCameraStore. Construction goes through
 * create only. get forwards to the static provideCameraStore, which rejects a null result.
 */
package app.di;

import app.data.repository.ActionDispatcher;
import app.navigation.AppNavigationStore;
import app.store.CameraStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideCameraStoreFactory implements Factory<CameraStore> {
  private final SettingsBundle module;

  /**
   * Yields the ActionDispatcher passed as the first argument to provideCameraStore.
   */
  private final Provider<ActionDispatcher> useCaseProvider;

  private final Provider<AppNavigationStore> mapProvider;

  private ProvideCameraStoreFactory(SettingsBundle module,
      Provider<ActionDispatcher> useCaseProvider,
      Provider<AppNavigationStore> mapProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.mapProvider = mapProvider;
  }

  @Override
  public CameraStore get() {
    // The dispatcher is fetched before the navigation store, and both providers are queried on
    // each call.
    return provideCameraStore(module, useCaseProvider.get(), mapProvider.get());
  }

  public static ProvideCameraStoreFactory create(SettingsBundle module,
      Provider<ActionDispatcher> useCaseProvider,
      Provider<AppNavigationStore> mapProvider) {
    return new ProvideCameraStoreFactory(module, useCaseProvider, mapProvider);
  }

  public static CameraStore provideCameraStore(SettingsBundle instance,
      ActionDispatcher useCase, AppNavigationStore mapUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideCameraStore(useCase, mapUseCase));
  }
}
