/*
 * Wraps one SearchTabApi provider so that each get() builds a SearchReviewRepositoryImpl around
 * whatever that provider returns at the moment of the call.
 */
package app.di.factory;

import app.api.SearchTabApi;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a SearchReviewRepositoryImpl from one SearchTabApi provider.
 */
public final class SearchReviewRepositoryImplFactory implements Factory<SearchReviewRepositoryImpl> {
  private final Provider<SearchTabApi> searchTabApiProvider;

  /**
   * Stored without a null check, so a null provider fails only when get() runs.
   */
  private SearchReviewRepositoryImplFactory(Provider<SearchTabApi> searchTabApiProvider) {
    this.searchTabApiProvider = searchTabApiProvider;
  }

  /**
   * Each call returns a new SearchReviewRepositoryImpl.
   */
  @Override
  public SearchReviewRepositoryImpl get() {
    // The provider is asked on every call, so the repositories share one SearchTabApi only if the
    // provider returns the same object.
    return newInstance(searchTabApiProvider.get());
  }

  public static SearchReviewRepositoryImplFactory create(
      Provider<SearchTabApi> searchTabApiProvider) {
    return new SearchReviewRepositoryImplFactory(searchTabApiProvider);
  }

  /** Proxies {@link SearchReviewRepositoryImpl#SearchReviewRepositoryImpl}. */
  public static SearchReviewRepositoryImpl newInstance(SearchTabApi searchTabApi) {
    return new SearchReviewRepositoryImpl(searchTabApi);
  }
}
