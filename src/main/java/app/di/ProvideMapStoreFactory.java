/*
 * Supplies MapStore by fetching an ActionDispatcher from its provider and passing it to
 * SettingsBundle.provideMapStore; the result is checked for null before it is returned.
 */
package app.di;

import app.data.repository.ActionDispatcher;
import app.store.MapStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideMapStoreFactory implements Factory<MapStore> {
  private final SettingsBundle module;

  private final Provider<ActionDispatcher> useCaseProvider;

  private ProvideMapStoreFactory(SettingsBundle module,
      Provider<ActionDispatcher> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public MapStore get() {
    return provideMapStore(module, useCaseProvider.get());
  }

  /**
   * This is the only way to build this factory, because the constructor is private; the module and
   * provider are stored for later get calls.
   */
  public static ProvideMapStoreFactory create(SettingsBundle module,
      Provider<ActionDispatcher> useCaseProvider) {
    return new ProvideMapStoreFactory(module, useCaseProvider);
  }

  public static MapStore provideMapStore(SettingsBundle instance, ActionDispatcher useCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapStore(useCase));
  }
}
