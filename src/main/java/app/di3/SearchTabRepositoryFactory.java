/*
 * Exposes SearchReviewRepositoryImpl as SearchTabRepository through
 * ComponentBindings.asRouteState. get() fetches the implementation from its provider and passes
 * it, with the bindings object, to the static provideProfileRepository, which makes the call and
 * the null check.
 */
package app.di3;

import app.data.repository.SearchTabRepository;
import app.repository.SearchReviewRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchTabRepositoryFactory implements Factory<SearchTabRepository> {
  private final ComponentBindings module;

  private final Provider<SearchReviewRepositoryImpl> searchReviewProvider;

  private SearchTabRepositoryFactory(ComponentBindings module,
      Provider<SearchReviewRepositoryImpl> searchReviewProvider) {
    this.module = module;
    this.searchReviewProvider = searchReviewProvider;
  }

  public static SearchTabRepository provideProfileRepository(ComponentBindings instance,
      SearchReviewRepositoryImpl searchReview) {
    // The result is whatever asRouteState gives back for the implementation; a null there raises
    // NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.asRouteState(searchReview));
  }

  public static SearchTabRepositoryFactory create(ComponentBindings module,
      Provider<SearchReviewRepositoryImpl> searchReviewProvider) {
    return new SearchTabRepositoryFactory(module, searchReviewProvider);
  }

  @Override
  public SearchTabRepository get() {
    return provideProfileRepository(module, searchReviewProvider.get());
  }
}
