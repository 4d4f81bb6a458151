/*
 * Builds ContributionsRepositoryImpl objects from five providers: a ContributesApiService, a
 * PoiService, a DataErrorMapper, a ContributionsMapper and a DispatcherProvider. get() resolves
 * each provider once, in that order, and newInstance passes the values unchanged to the
 * constructor, so every call yields a separate repository.
 */
package app.di.factory;

import app.dispatch.DispatcherProvider;

import app.data.mapper.ContributionsMapper;
import app.data.mapper.DataErrorMapper;

import app.api.ContributesApiService;
import app.api.PoiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryProviderFactory
    implements Factory<ContributionsRepositoryImpl> {
  private final Provider<ContributesApiService> provider1;

  private final Provider<PoiService> provider2;

  private final Provider<DataErrorMapper> provider3;

  private final Provider<ContributionsMapper> provider4;

  private final Provider<DispatcherProvider> provider5;

  private RepositoryProviderFactory(Provider<ContributesApiService> provider1,
      Provider<PoiService> provider2, Provider<DataErrorMapper> provider3,
      Provider<ContributionsMapper> provider4, Provider<DispatcherProvider> provider5) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  public static RepositoryProviderFactory create(
      Provider<ContributesApiService> provider1, Provider<PoiService> provider2,
      Provider<DataErrorMapper> provider3, Provider<ContributionsMapper> provider4,
      Provider<DispatcherProvider> provider5) {
    return new RepositoryProviderFactory(provider1, provider2, provider3, provider4, provider5);
  }

  /**
   * The two mappers have different types, with DataErrorMapper third and ContributionsMapper
   * fourth, so swapping them fails to compile. CompositeProviderFactory also takes a PoiService,
   * and whether one is shared depends on the providers.
   */
  public static ContributionsRepositoryImpl newInstance(ContributesApiService api,
      PoiService service, DataErrorMapper mapper, ContributionsMapper contributionsMapper,
      DispatcherProvider dispatchers) {
    return new ContributionsRepositoryImpl(api, service, mapper, contributionsMapper, dispatchers);
  }

  @Override
  public ContributionsRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
  }
}
