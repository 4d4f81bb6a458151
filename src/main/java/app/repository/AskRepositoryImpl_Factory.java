/*
 * Dagger factory for AskRepositoryImpl. create keeps three providers, and get() asks each for a
 * value and passes them through newInstance to the constructor. A new repository is therefore made
 * on each call. newInstance gives the same construction to callers that already hold the feature
 * service, error mapper and dispatcher provider.
 */
package app.repository;

import app.api.FeatureEnableService;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AskRepositoryImpl_Factory implements Factory<AskRepositoryImpl> {
  private final Provider<FeatureEnableService> firstProvider;

  private final Provider<DataErrorMapper> secondProvider;

  private final Provider<DispatcherProvider> thirdProvider;

  private AskRepositoryImpl_Factory(Provider<FeatureEnableService> firstProvider,
      Provider<DataErrorMapper> secondProvider, Provider<DispatcherProvider> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static AskRepositoryImpl_Factory create(Provider<FeatureEnableService> firstProvider,
      Provider<DataErrorMapper> secondProvider, Provider<DispatcherProvider> thirdProvider) {
    return new AskRepositoryImpl_Factory(firstProvider, secondProvider, thirdProvider);
  }

  public static AskRepositoryImpl newInstance(FeatureEnableService requestApi,
      DataErrorMapper errorMapper, DispatcherProvider dispatcherProvider) {
    return new AskRepositoryImpl(requestApi, errorMapper, dispatcherProvider);
  }

  @Override
  public AskRepositoryImpl get() {
    // Arguments follow constructor order: feature service, error mapper, then dispatcher provider.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
