package app.repository;

import app.api.SearchTabApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SearchReviewRepositoryImpl from a SearchTabApi fetched on each get(). A new repository
 * comes back on every call.
 */
public final class SingleDependencyFactoryC implements Factory<SearchReviewRepositoryImpl> {
  private final Provider<SearchTabApi> searchTabApiProvider;

  private SingleDependencyFactoryC(Provider<SearchTabApi> searchTabApiProvider) {
    this.searchTabApiProvider = searchTabApiProvider;
  }

  @Override
  public SearchReviewRepositoryImpl get() {
    return newInstance(searchTabApiProvider.get());
  }

  public static SingleDependencyFactoryC create(Provider<SearchTabApi> searchTabApiProvider) {
    return new SingleDependencyFactoryC(searchTabApiProvider);
  }

  public static SearchReviewRepositoryImpl newInstance(SearchTabApi searchTabApi) {
    return new SearchReviewRepositoryImpl(searchTabApi);
  }
}
