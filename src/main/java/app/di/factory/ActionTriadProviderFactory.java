package app.di.factory;

import dispatcher.DispatcherProvider;

import mapper.DataErrorMapper;

import app.api.SearchApiService;

import i3.e_2;
import i3.i_2;

/**
 * Builds a SearchRepositoryImpl from a SearchApiService, a DataErrorMapper and a
 * DispatcherProvider. No instance is kept, so every get() yields a new repository.
 */
public final class ActionTriadProviderFactory
    implements e_2<SearchRepositoryImpl> {
  private final i_2<SearchApiService> provider1;

  private final i_2<DataErrorMapper> provider2;

  private final i_2<DispatcherProvider> provider3;

  private ActionTriadProviderFactory(i_2<SearchApiService> provider1,
      i_2<DataErrorMapper> provider2, i_2<DispatcherProvider> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  /**
   * Null providers are accepted here. They fail with NullPointerException only inside get().
   */
  public static ActionTriadProviderFactory create(i_2<SearchApiService> provider1,
      i_2<DataErrorMapper> provider2, i_2<DispatcherProvider> provider3) {
    return new ActionTriadProviderFactory(provider1, provider2, provider3);
  }

  public static SearchRepositoryImpl newInstance(SearchApiService searchApiService,
      DataErrorMapper dataErrorMapper, DispatcherProvider dispatchers) {
    return new SearchRepositoryImpl(searchApiService, dataErrorMapper, dispatchers);
  }

  @Override
  public SearchRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get(), provider3.get());
  }
}
