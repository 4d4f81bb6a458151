/*
 * Assembles a SettingsRepositoryImpl from a local SettingsRepository, a SettingsApi,
 * PendingUploadPreferences, a SessionTokenStore, an error mapper and a SettingsSyncScheduler. The
 * constructor is private, so the factory comes from create(). get() queries the six Providers in
 * field order and hands the results to newInstance(), which passes them positionally to the
 * constructor. The repository built here receives another SettingsRepository value as its first
 * argument.
 */
package app.repository;

import app.api.SettingsSyncScheduler;
import app.api.SessionTokenStore;
import app.api.SettingsApi;
import app.data.mapper.DataErrorMapper;
import app.local.SettingsRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import ir.obredex.data.source.device.preference.PendingUploadPreferences;

/**
 * Builds a SettingsRepositoryImpl from six held Provider instances. Each get() constructs a new
 * repository.
 */
public final class SettingsRepositoryFactory implements Factory<SettingsRepositoryImpl> {
  /**
   * The local source has type SettingsRepository, the same type OfflineAreaDownloaderFactory
   * takes. Whether both share one instance depends on the Provider.
   */
  private final Provider<SettingsRepository> localSettingsDataSourceProvider;

  private final Provider<SettingsApi> settingsApiServicesProvider;

  /**
   * UserAccountRepositoryFactory also takes PendingUploadPreferences and SessionTokenStore. Whether the
   * two repositories share one instance depends only on the Provider passed in.
   */
  private final Provider<PendingUploadPreferences> syncSettingsPrefProvider;

  private final Provider<SessionTokenStore> sessionDataSourceProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  /**
   * Supplies a SettingsSyncScheduler, the last constructor argument.
   */
  private final Provider<SettingsSyncScheduler> syncSettingsUploaderProvider;

  /**
   * Called only by create(). Each Provider is stored unchecked.
   */
  private SettingsRepositoryFactory(Provider<SettingsRepository> localSettingsDataSourceProvider,
      Provider<SettingsApi> settingsApiServicesProvider,
      Provider<PendingUploadPreferences> syncSettingsPrefProvider,
      Provider<SessionTokenStore> sessionDataSourceProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<SettingsSyncScheduler> syncSettingsUploaderProvider) {
    this.localSettingsDataSourceProvider = localSettingsDataSourceProvider;
    this.settingsApiServicesProvider = settingsApiServicesProvider;
    this.syncSettingsPrefProvider = syncSettingsPrefProvider;
    this.sessionDataSourceProvider = sessionDataSourceProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.syncSettingsUploaderProvider = syncSettingsUploaderProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // Six Provider calls run left to right. The first that throws stops the rest, and no
    // repository is built.
    return newInstance(localSettingsDataSourceProvider.get(), settingsApiServicesProvider.get(), syncSettingsPrefProvider.get(), sessionDataSourceProvider.get(), dataErrorMapperProvider.get(), syncSettingsUploaderProvider.get());
  }

  public static SettingsRepositoryFactory create(
      Provider<SettingsRepository> localSettingsDataSourceProvider,
      Provider<SettingsApi> settingsApiServicesProvider,
      Provider<PendingUploadPreferences> syncSettingsPrefProvider,
      Provider<SessionTokenStore> sessionDataSourceProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<SettingsSyncScheduler> syncSettingsUploaderProvider) {
    return new SettingsRepositoryFactory(localSettingsDataSourceProvider, settingsApiServicesProvider, syncSettingsPrefProvider, sessionDataSourceProvider, dataErrorMapperProvider, syncSettingsUploaderProvider);
  }

  /**
   * Builds from ready values with no Provider involved. Every parameter type differs, so the
   * compiler rejects a reordered call.
   */
  public static SettingsRepositoryImpl newInstance(SettingsRepository localSettingsDataSource,
      SettingsApi settingsApiServices, PendingUploadPreferences syncSettingsPref,
      SessionTokenStore sessionDataSource, DataErrorMapper dataErrorMapper,
      SettingsSyncScheduler syncSettingsUploader) {
    return new SettingsRepositoryImpl(localSettingsDataSource, settingsApiServices, syncSettingsPref, sessionDataSource, dataErrorMapper, syncSettingsUploader);
  }
}
