package app.di;

import app.data.repository.SettingsRepository;
import app.repository.SettingsRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies SettingsRepository from a SettingsRepositoryImpl, which ServiceModule returns typed as
 * the interface.
 */
public final class ProvideSettingsRepositoryFactory implements e_2<SettingsRepository> {
  private final ServiceModule module;

  private final i_2<SettingsRepositoryImpl> pProvider;

  private ProvideSettingsRepositoryFactory(ServiceModule module,
      i_2<SettingsRepositoryImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public SettingsRepository get() {
    // pProvider is queried on every call, and this factory stores no result between calls.
    return provideSettingsRepository(module, pProvider.get());
  }

  public static SettingsRepository provideSettingsRepository(ServiceModule instance, SettingsRepositoryImpl p) {
    return h_2.e(instance.provideSettingsRepository(p));
  }

  public static ProvideSettingsRepositoryFactory create(ServiceModule module,
      i_2<SettingsRepositoryImpl> pProvider) {
    return new ProvideSettingsRepositoryFactory(module, pProvider);
  }
}
