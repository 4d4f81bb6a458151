package app.repository;

import app.api.FeatureEnableService;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;

import i3.e_2;
import i3.i_2;

/**
 * Builds AskRepositoryImpl from three providers. create only stores them; no dependency is
 * resolved until get is called.
 */
public final class AskRepositoryImpl_Factory implements e_2<AskRepositoryImpl> {
  private final i_2<FeatureEnableService> firstProvider;

  private final i_2<DataErrorMapper> secondProvider;

  private final i_2<DispatcherProvider> thirdProvider;

  private AskRepositoryImpl_Factory(i_2<FeatureEnableService> firstProvider,
      i_2<DataErrorMapper> secondProvider, i_2<DispatcherProvider> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static AskRepositoryImpl_Factory create(i_2<FeatureEnableService> firstProvider,
      i_2<DataErrorMapper> secondProvider, i_2<DispatcherProvider> thirdProvider) {
    return new AskRepositoryImpl_Factory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the repository without going
   * through the providers.
   */
  public static AskRepositoryImpl newInstance(FeatureEnableService requestApi,
      DataErrorMapper errorMapper, DispatcherProvider dispatcherProvider) {
    return new AskRepositoryImpl(requestApi, errorMapper, dispatcherProvider);
  }

  @Override
  public AskRepositoryImpl get() {
    // Every call asks each provider again and constructs a new AskRepositoryImpl. Nothing is
    // cached here.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
