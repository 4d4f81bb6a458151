package app.repository;

import app.api.AuthApi;
import app.api.SessionTokenStore;
import app.data.mapper.DataErrorMapper;
import analytics.DeviceInfo;
import ir.obredex.data.source.device.preference.PendingUploadPreferences;
import ir.obredex.data.source.device.preference.UserAccountPreferences;
import i3.e_2;
import i3.i_2;

/**
 * Builds a UserAccountRepositoryImpl from six held i_2 instances. Each get() constructs a new
 * repository with freshly fetched values.
 */
public final class SixDependencyFactoryA implements e_2<UserAccountRepositoryImpl> {
  private final i_2<AuthApi> userAccountDataSourceProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private final i_2<UserAccountPreferences> userAccountDataHelperProvider;

  /**
   * SingleDependencyFactoryB and SixDependencyFactoryB also take a SessionTokenStore. Whether they
   * see one instance depends only on the i_2 passed in.
   */
  private final i_2<SessionTokenStore> sessionDatasourceProvider;

  private final i_2<PendingUploadPreferences> syncSettingsPreferenceHelperProvider;

  private final i_2<DeviceInfo> deviceInfoProvider;

  private SixDependencyFactoryA(i_2<AuthApi> userAccountDataSourceProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<UserAccountPreferences> userAccountDataHelperProvider,
      i_2<SessionTokenStore> sessionDatasourceProvider,
      i_2<PendingUploadPreferences> syncSettingsPreferenceHelperProvider,
      i_2<DeviceInfo> deviceInfoProvider) {
    this.userAccountDataSourceProvider = userAccountDataSourceProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.userAccountDataHelperProvider = userAccountDataHelperProvider;
    this.sessionDatasourceProvider = sessionDatasourceProvider;
    this.syncSettingsPreferenceHelperProvider = syncSettingsPreferenceHelperProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public UserAccountRepositoryImpl get() {
    // Values are fetched left to right in constructor order. If any get() throws, later values are
    // not fetched and nothing is built.
    return newInstance(userAccountDataSourceProvider.get(), dataErrorMapperProvider.get(), userAccountDataHelperProvider.get(), sessionDatasourceProvider.get(), syncSettingsPreferenceHelperProvider.get(), deviceInfoProvider.get());
  }

  public static SixDependencyFactoryA create(
      i_2<AuthApi> userAccountDataSourceProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<UserAccountPreferences> userAccountDataHelperProvider,
      i_2<SessionTokenStore> sessionDatasourceProvider,
      i_2<PendingUploadPreferences> syncSettingsPreferenceHelperProvider,
      i_2<DeviceInfo> deviceInfoProvider) {
    return new SixDependencyFactoryA(userAccountDataSourceProvider, dataErrorMapperProvider, userAccountDataHelperProvider, sessionDatasourceProvider, syncSettingsPreferenceHelperProvider, deviceInfoProvider);
  }

  /**
   * Static builder from ready values. Because the order is positional, reordering parameters here
   * requires the same change in get() and in the repository constructor.
   */
  public static UserAccountRepositoryImpl newInstance(AuthApi userAccountDataSource,
      DataErrorMapper dataErrorMapper, UserAccountPreferences userAccountDataHelper,
      SessionTokenStore sessionDatasource,
      PendingUploadPreferences syncSettingsPreferenceHelper, DeviceInfo deviceInfo) {
    return new UserAccountRepositoryImpl(userAccountDataSource, dataErrorMapper, userAccountDataHelper, sessionDatasource, syncSettingsPreferenceHelper, deviceInfo);
  }
}
