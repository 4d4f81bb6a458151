package app.repository;

import app.api.SearchTabApi;
import i3.e_2;
import i3.i_2;

/**
 * Builds a SearchReviewRepositoryImpl from a SearchTabApi fetched on each get(). A new repository
 * comes back on every call.
 */
public final class SingleDependencyFactoryC implements e_2<SearchReviewRepositoryImpl> {
  private final i_2<SearchTabApi> searchTabApiProvider;

  private SingleDependencyFactoryC(i_2<SearchTabApi> searchTabApiProvider) {
    this.searchTabApiProvider = searchTabApiProvider;
  }

  @Override
  public SearchReviewRepositoryImpl get() {
    return newInstance(searchTabApiProvider.get());
  }

  public static SingleDependencyFactoryC create(i_2<SearchTabApi> searchTabApiProvider) {
    return new SingleDependencyFactoryC(searchTabApiProvider);
  }

  public static SearchReviewRepositoryImpl newInstance(SearchTabApi searchTabApi) {
    return new SearchReviewRepositoryImpl(searchTabApi);
  }
}
