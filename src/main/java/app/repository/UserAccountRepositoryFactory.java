/*
 * Assembles a UserAccountRepositoryImpl from an AuthApi, an error mapper, UserAccountPreferences,
 * a SessionTokenStore, PendingUploadPreferences and a DeviceInfo. create() is the only way to make
 * the factory, as the constructor is private. get() resolves the six Providers left to right and
 * forwards their values to newInstance(), which calls the constructor in the same order. The
 * repository thus receives two different preference types, UserAccountPreferences and
 * PendingUploadPreferences, as its third and fifth arguments.
 */
package app.repository;

import app.api.AuthApi;
import app.api.SessionTokenStore;
import app.data.mapper.DataErrorMapper;
import analytics.DeviceInfo;
import ir.obredex.data.source.device.preference.PendingUploadPreferences;
import ir.obredex.data.source.device.preference.UserAccountPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a UserAccountRepositoryImpl from six held Provider instances. Each get() constructs a new
 * repository with freshly fetched values.
 */
public final class UserAccountRepositoryFactory implements Factory<UserAccountRepositoryImpl> {
  /**
   * Supplies the AuthApi, passed as the first constructor argument.
   */
  private final Provider<AuthApi> userAccountDataSourceProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private final Provider<UserAccountPreferences> userAccountDataHelperProvider;

  /**
   * SessionRepositoryImpl_Factory and SettingsRepositoryFactory also take a SessionTokenStore. Whether they
   * see one instance depends only on the Provider passed in.
   */
  private final Provider<SessionTokenStore> sessionDatasourceProvider;

  /**
   * Supplies the fifth constructor argument. Its type differs from the third's, so the compiler
   * catches a swap between the two preference values.
   */
  private final Provider<PendingUploadPreferences> syncSettingsPreferenceHelperProvider;

  /**
   * Supplies a DeviceInfo from the analytics package, the sixth and last constructor argument.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  private UserAccountRepositoryFactory(Provider<AuthApi> userAccountDataSourceProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<UserAccountPreferences> userAccountDataHelperProvider,
      Provider<SessionTokenStore> sessionDatasourceProvider,
      Provider<PendingUploadPreferences> syncSettingsPreferenceHelperProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.userAccountDataSourceProvider = userAccountDataSourceProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.userAccountDataHelperProvider = userAccountDataHelperProvider;
    this.sessionDatasourceProvider = sessionDatasourceProvider;
    this.syncSettingsPreferenceHelperProvider = syncSettingsPreferenceHelperProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public UserAccountRepositoryImpl get() {
    // If a Provider throws, the later ones are skipped and no repository is built. Repeated calls
    // fetch fresh values each time.
    return newInstance(userAccountDataSourceProvider.get(), dataErrorMapperProvider.get(), userAccountDataHelperProvider.get(), sessionDatasourceProvider.get(), syncSettingsPreferenceHelperProvider.get(), deviceInfoProvider.get());
  }

  public static UserAccountRepositoryFactory create(
      Provider<AuthApi> userAccountDataSourceProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<UserAccountPreferences> userAccountDataHelperProvider,
      Provider<SessionTokenStore> sessionDatasourceProvider,
      Provider<PendingUploadPreferences> syncSettingsPreferenceHelperProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new UserAccountRepositoryFactory(userAccountDataSourceProvider, dataErrorMapperProvider, userAccountDataHelperProvider, sessionDatasourceProvider, syncSettingsPreferenceHelperProvider, deviceInfoProvider);
  }

  /**
   * Direct builder for callers holding all six values. It does no checks and only calls the
   * constructor.
   */
  public static UserAccountRepositoryImpl newInstance(AuthApi userAccountDataSource,
      DataErrorMapper dataErrorMapper, UserAccountPreferences userAccountDataHelper,
      SessionTokenStore sessionDatasource,
      PendingUploadPreferences syncSettingsPreferenceHelper, DeviceInfo deviceInfo) {
    return new UserAccountRepositoryImpl(userAccountDataSource, dataErrorMapper, userAccountDataHelper, sessionDatasource, syncSettingsPreferenceHelper, deviceInfo);
  }
}
