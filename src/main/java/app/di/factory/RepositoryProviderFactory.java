package app.di.factory;

import dispatcher.DispatcherProvider;

import mapper.ContributionsMapper;
import mapper.DataErrorMapper;

import app.api.ContributesApiService;
import app.api.PoiService;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new ContributionsRepositoryImpl on every get(). It takes two mappers: DataErrorMapper
 * as the third argument and ContributionsMapper as the fourth.
 */
public final class RepositoryProviderFactory
    implements e_2<ContributionsRepositoryImpl> {
  private final i_2<ContributesApiService> provider1;

  private final i_2<PoiService> provider2;

  private final i_2<DataErrorMapper> provider3;

  private final i_2<ContributionsMapper> provider4;

  private final i_2<DispatcherProvider> provider5;

  private RepositoryProviderFactory(i_2<ContributesApiService> provider1,
      i_2<PoiService> provider2, i_2<DataErrorMapper> provider3,
      i_2<ContributionsMapper> provider4, i_2<DispatcherProvider> provider5) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
  }

  /**
   * create only stores the providers. None of them is called until get(), so building this factory
   * never builds any dependency.
   */
  public static RepositoryProviderFactory create(
      i_2<ContributesApiService> provider1, i_2<PoiService> provider2,
      i_2<DataErrorMapper> provider3, i_2<ContributionsMapper> provider4,
      i_2<DispatcherProvider> provider5) {
    return new RepositoryProviderFactory(provider1, provider2, provider3, provider4, provider5);
  }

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
