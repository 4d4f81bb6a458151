/*
 * Supplies SettingsRepository by taking a SettingsRepositoryImpl from its provider and passing it
 * through ServiceModule.provideSettingsRepository, which returns the same object as the interface.
 */
package app.di;

import app.data.repository.SettingsRepository;
import app.repository.SettingsRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final ServiceModule module;

  private final Provider<SettingsRepositoryImpl> pProvider;

  private ProvideSettingsRepositoryFactory(ServiceModule module,
      Provider<SettingsRepositoryImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public SettingsRepository get() {
    // Delegates to the static helper so that get and direct static callers share one null check.
    return provideSettingsRepository(module, pProvider.get());
  }

  public static SettingsRepository provideSettingsRepository(ServiceModule instance, SettingsRepositoryImpl p) {
    // A null from the module method becomes a NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(p));
  }

  public static ProvideSettingsRepositoryFactory create(ServiceModule module,
      Provider<SettingsRepositoryImpl> pProvider) {
    return new ProvideSettingsRepositoryFactory(module, pProvider);
  }
}
