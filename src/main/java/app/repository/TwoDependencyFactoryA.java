package app.repository;

import app.api.ProfileApi;
import app.data.mapper.DataErrorMapper;
import i3.e_2;
import i3.i_2;

/**
 * Builds a ProfileRepositoryImpl. Every get() returns a new instance, taking fresh values from
 * both held i_2 instances.
 */
public final class TwoDependencyFactoryA implements e_2<ProfileRepositoryImpl> {
  private final i_2<ProfileApi> profileApiProvider;

  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private TwoDependencyFactoryA(i_2<ProfileApi> profileApiProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    this.profileApiProvider = profileApiProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    return newInstance(profileApiProvider.get(), dataErrorMapperProvider.get());
  }

  /**
   * This is the only way to obtain a factory, since the constructor is private. Arguments are
   * stored unchecked, so a null one fails later in get() rather than here.
   */
  public static TwoDependencyFactoryA create(i_2<ProfileApi> profileApiProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider) {
    return new TwoDependencyFactoryA(profileApiProvider, dataErrorMapperProvider);
  }

  public static ProfileRepositoryImpl newInstance(ProfileApi profileApi,
      DataErrorMapper dataErrorMapper) {
    return new ProfileRepositoryImpl(profileApi, dataErrorMapper);
  }
}
