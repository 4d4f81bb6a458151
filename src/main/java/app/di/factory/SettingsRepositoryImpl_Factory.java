/*
 * Builds SettingsRepositoryImpl objects from six inputs: a local settings source, a remote
 * SettingsApi, a SyncSettingsPref, a SessionTokenStore, a DataErrorMapper and a
 * SettingsSyncScheduler. create stores one provider for each. get() resolves all six in that
 * order, and newInstance passes them to the constructor, so each call produces a new repository.
 */
package app.di.factory;

import app.api.SessionTokenStore;
import app.api.SettingsApi;
import app.api.SettingsSyncScheduler;

import app.data.local.LocalSettingsDataSource;

import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.device.preference.SyncSettingsPref;

public final class SettingsRepositoryImpl_Factory
    implements Factory<SettingsRepositoryImpl> {
  private final Provider<LocalSettingsDataSource> provider1;

  private final Provider<SettingsApi> provider2;

  private final Provider<SyncSettingsPref> provider3;

  private final Provider<SessionTokenStore> provider4;

  private final Provider<DataErrorMapper> provider5;

  private final Provider<SettingsSyncScheduler> provider6;

  private SettingsRepositoryImpl_Factory(Provider<LocalSettingsDataSource> provider1,
      Provider<SettingsApi> provider2, Provider<SyncSettingsPref> provider3,
      Provider<SessionTokenStore> provider4, Provider<DataErrorMapper> provider5,
      Provider<SettingsSyncScheduler> provider6) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
  }

  public static SettingsRepositoryImpl_Factory create(Provider<LocalSettingsDataSource> provider1,
      Provider<SettingsApi> provider2, Provider<SyncSettingsPref> provider3,
      Provider<SessionTokenStore> provider4, Provider<DataErrorMapper> provider5,
      Provider<SettingsSyncScheduler> provider6) {
    return new SettingsRepositoryImpl_Factory(provider1, provider2, provider3, provider4, provider5, provider6);
  }

  /**
   * local receives the LocalSettingsDataSource and remote receives the SettingsApi. All six
   * parameter types are distinct, so passing arguments out of order is rejected at compile time
   * rather than wiring the wrong object.
   */
  public static SettingsRepositoryImpl newInstance(LocalSettingsDataSource local,
      SettingsApi remote, SyncSettingsPref syncSettingsPref,
      SessionTokenStore sessionTokenStore, DataErrorMapper dataErrorMapper,
      SettingsSyncScheduler syncScheduler) {
    return new SettingsRepositoryImpl(local, remote, syncSettingsPref, sessionTokenStore,
        dataErrorMapper, syncScheduler);
  }

  @Override
  public SettingsRepositoryImpl get() {
    // Java evaluates these arguments left to right. If a provider throws, get() throws before the
    // constructor runs, and the providers earlier in the list have already been called.
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
  }
}
