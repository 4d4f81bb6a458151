/*
 * Turns a SettingsStore into SettingsState via RepositoryModule.provideSettingsState. get() reads
 * the store from its provider each time and routes it through the static provide, which owns the
 * module call and the non-null check.
 */
package app.di3;

import app.store.SettingsState;
import app.store.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsStateFactory implements Factory<SettingsState> {
  private final RepositoryModule module;

  private final Provider<SettingsStore> sourceProvider;

  private SettingsStateFactory(
      RepositoryModule module, Provider<SettingsStore> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SettingsState get() {
    return provide(module, sourceProvider.get());
  }

  public static SettingsStateFactory create(
      RepositoryModule module, Provider<SettingsStore> sourceProvider) {
    return new SettingsStateFactory(module, sourceProvider);
  }

  public static SettingsState provide(RepositoryModule module, SettingsStore source) {
    // checkNotNullFromProvides fails with NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSettingsState(source));
  }
}
