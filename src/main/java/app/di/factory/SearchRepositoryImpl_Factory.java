/*
 * Builds SearchRepositoryImpl objects from a SearchApiService, a DataErrorMapper and a
 * DispatcherProvider. create stores one provider per input. get() calls them in that order, and
 * newInstance forwards the results to the constructor, creating a new repository on each call.
 * Only the providers decide whether the mapper and dispatchers are shared with other repositories
 * in this package that take the same types.
 */
package app.di.factory;

import app.dispatch.DispatcherProvider;

import app.data.mapper.DataErrorMapper;

import app.api.SearchApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchRepositoryImpl_Factory
    implements Factory<SearchRepositoryImpl> {
  private final Provider<SearchApiService> provider1;

  private final Provider<DataErrorMapper> provider2;

  private final Provider<DispatcherProvider> provider3;

  private SearchRepositoryImpl_Factory(Provider<SearchApiService> provider1,
      Provider<DataErrorMapper> provider2, Provider<DispatcherProvider> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static SearchRepositoryImpl_Factory create(Provider<SearchApiService> provider1,
      Provider<DataErrorMapper> provider2, Provider<DispatcherProvider> provider3) {
    return new SearchRepositoryImpl_Factory(provider1, provider2, provider3);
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
