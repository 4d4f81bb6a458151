package app.di;

import app.data.repository.ActionDispatcher;
import app.navigation.AppNavigationStore;
import app.store.CameraStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies CameraStore from an ActionDispatcher and an AppNavigationStore through SettingsBundle.
 * Both are fetched fresh on each get().
 */
public final class ProvideCameraStoreFactory implements e_2<CameraStore> {
  private final SettingsBundle module;

  private final i_2<ActionDispatcher> useCaseProvider;

  private final i_2<AppNavigationStore> mapProvider;

  private ProvideCameraStoreFactory(SettingsBundle module,
      i_2<ActionDispatcher> useCaseProvider,
      i_2<AppNavigationStore> mapProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.mapProvider = mapProvider;
  }

  @Override
  public CameraStore get() {
    // The dispatcher provider is queried before the navigation store provider.
    return provideCameraStore(module, useCaseProvider.get(), mapProvider.get());
  }

  public static ProvideCameraStoreFactory create(SettingsBundle module,
      i_2<ActionDispatcher> useCaseProvider,
      i_2<AppNavigationStore> mapProvider) {
    return new ProvideCameraStoreFactory(module, useCaseProvider, mapProvider);
  }

  /**
   * The mapUseCase parameter is the AppNavigationStore, and it is passed second to
   * provideCameraStore.
   */
  public static CameraStore provideCameraStore(SettingsBundle instance,
      ActionDispatcher useCase, AppNavigationStore mapUseCase) {
    return h_2.e(instance.provideCameraStore(useCase, mapUseCase));
  }
}
