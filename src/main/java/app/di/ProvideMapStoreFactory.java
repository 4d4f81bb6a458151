package app.di;

import app.data.repository.ActionDispatcher;
import app.store.MapStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies MapStore through SettingsBundle from a single ActionDispatcher, which is fetched again
 * on every get().
 */
public final class ProvideMapStoreFactory implements e_2<MapStore> {
  private final SettingsBundle module;

  private final i_2<ActionDispatcher> useCaseProvider;

  private ProvideMapStoreFactory(SettingsBundle module,
      i_2<ActionDispatcher> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public MapStore get() {
    return provideMapStore(module, useCaseProvider.get());
  }

  public static ProvideMapStoreFactory create(SettingsBundle module,
      i_2<ActionDispatcher> useCaseProvider) {
    return new ProvideMapStoreFactory(module, useCaseProvider);
  }

  /**
   * This static path serves callers that already hold the dispatcher, so no provider is involved.
   */
  public static MapStore provideMapStore(SettingsBundle instance, ActionDispatcher useCase) {
    return h_2.e(instance.provideMapStore(useCase));
  }
}
