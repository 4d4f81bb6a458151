/*
 * Supplies SearchReviewRepositoryImpl instances. create() wraps a SearchTabApi Provider, and each
 * get() asks that Provider for a value and passes it to newInstance(), which calls the
 * constructor, so every call returns a new repository.
 */
package app.repository;

import app.api.SearchTabApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchReviewRepositoryFactory implements Factory<SearchReviewRepositoryImpl> {
  private final Provider<SearchTabApi> searchTabApiProvider;

  private SearchReviewRepositoryFactory(Provider<SearchTabApi> searchTabApiProvider) {
    this.searchTabApiProvider = searchTabApiProvider;
  }

  @Override
  public SearchReviewRepositoryImpl get() {
    return newInstance(searchTabApiProvider.get());
  }

  public static SearchReviewRepositoryFactory create(Provider<SearchTabApi> searchTabApiProvider) {
    return new SearchReviewRepositoryFactory(searchTabApiProvider);
  }

  public static SearchReviewRepositoryImpl newInstance(SearchTabApi searchTabApi) {
    return new SearchReviewRepositoryImpl(searchTabApi);
  }
}
