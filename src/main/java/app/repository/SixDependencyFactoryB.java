package app.repository;

import app.api.PendingSettingsSyncTask;
import app.api.SessionTokenStore;
import app.api.SettingsApi;
import app.data.mapper.DataErrorMapper;
import app.local.SettingsRepository;
import i3.e_2;
import i3.i_2;
import ir.obredex.data.source.device.preference.PendingUploadPreferences;

/**
 * Builds a SettingsRepositoryImpl from six held i_2 instances. Each get() constructs a new
 * repository.
 */
public final class SixDependencyFactoryB implements e_2<SettingsRepositoryImpl> {
  private final i_2<SettingsRepository> localSettingsDataSourceProvider;

  private final i_2<SettingsApi> settingsApiServicesProvider;

  /**
   * SixDependencyFactoryA also takes PendingUploadPreferences and SessionTokenStore. Whether the
   * two repositories share one instance depends only on the i_2 passed in.
   */
  private final i_2<PendingUploadPreferences> syncSettingsPrefProvider;

  private final i_2<SessionTokenStore> sessionDataSourceProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private final i_2<PendingSettingsSyncTask> syncSettingsUploaderProvider;

  private SixDependencyFactoryB(i_2<SettingsRepository> localSettingsDataSourceProvider,
      i_2<SettingsApi> settingsApiServicesProvider,
      i_2<PendingUploadPreferences> syncSettingsPrefProvider,
      i_2<SessionTokenStore> sessionDataSourceProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<PendingSettingsSyncTask> syncSettingsUploaderProvider) {
    this.localSettingsDataSourceProvider = localSettingsDataSourceProvider;
    this.settingsApiServicesProvider = settingsApiServicesProvider;
    this.syncSettingsPrefProvider = syncSettingsPrefProvider;
    this.sessionDataSourceProvider = sessionDataSourceProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.syncSettingsUploaderProvider = syncSettingsUploaderProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // Values are fetched left to right in constructor order. An exception from any get() skips the
    // remaining ones and builds nothing.
    return newInstance(localSettingsDataSourceProvider.get(), settingsApiServicesProvider.get(), syncSettingsPrefProvider.get(), sessionDataSourceProvider.get(), dataErrorMapperProvider.get(), syncSettingsUploaderProvider.get());
  }

  public static SixDependencyFactoryB create(
      i_2<SettingsRepository> localSettingsDataSourceProvider,
      i_2<SettingsApi> settingsApiServicesProvider,
      i_2<PendingUploadPreferences> syncSettingsPrefProvider,
      i_2<SessionTokenStore> sessionDataSourceProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<PendingSettingsSyncTask> syncSettingsUploaderProvider) {
    return new SixDependencyFactoryB(localSettingsDataSourceProvider, settingsApiServicesProvider, syncSettingsPrefProvider, sessionDataSourceProvider, dataErrorMapperProvider, syncSettingsUploaderProvider);
  }

  /**
   * Static builder from ready values. Its order is positional, so a reorder has to be mirrored in
   * get() and the SettingsRepositoryImpl constructor.
   */
  public static SettingsRepositoryImpl newInstance(SettingsRepository localSettingsDataSource,
      SettingsApi settingsApiServices, PendingUploadPreferences syncSettingsPref,
      SessionTokenStore sessionDataSource, DataErrorMapper dataErrorMapper,
      PendingSettingsSyncTask syncSettingsUploader) {
    return new SettingsRepositoryImpl(localSettingsDataSource, settingsApiServices, syncSettingsPref, sessionDataSource, dataErrorMapper, syncSettingsUploader);
  }
}
