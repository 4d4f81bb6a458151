/*
 * Supplies ProfileRepositoryImpl instances by pairing a ProfileApi with a DataErrorMapper.
 * create() wraps two Providers in a factory. get() asks the ProfileApi Provider first and the
 * mapper Provider second, then hands both values to newInstance(), which calls the constructor.
 */
package app.repository;

import app.api.ProfileApi;
import app.data.mapper.DataErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ProfileRepositoryImpl. Every get() returns a new instance, taking fresh values from
 * both held Provider instances.
 */
public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private ProfileRepositoryImpl_Factory(Provider<ProfileApi> profileApiProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    this.profileApiProvider = profileApiProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    return newInstance(profileApiProvider.get(), dataErrorMapperProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(Provider<ProfileApi> profileApiProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    return new ProfileRepositoryImpl_Factory(profileApiProvider, dataErrorMapperProvider);
  }

  /**
   * Direct builder for callers holding both values. The order is ProfileApi, then DataErrorMapper,
   * matching the constructor.
   */
  public static ProfileRepositoryImpl newInstance(ProfileApi profileApi,
      DataErrorMapper dataErrorMapper) {
    return new ProfileRepositoryImpl(profileApi, dataErrorMapper);
  }
}
