/*
 * Supplies ReviewStateProvider by handing the ExploreListingStore from providerProvider to
 * RepositoryModule.provideReviewStateProvider and rejecting a null result.
 */
package app.di3;

import app.store.ExploreListingStore;
import app.store.ReviewStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReviewStateProviderFactory implements Factory<ReviewStateProvider> {
  private final RepositoryModule module;

  /**
   * Resolved once per get(); this factory never keeps the store.
   */
  private final Provider<ExploreListingStore> providerProvider;

  private ReviewStateProviderFactory(
      RepositoryModule module, Provider<ExploreListingStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ReviewStateProvider get() {
    // Without caching, repeated get() calls each run provideReviewStateProvider. A null return
    // throws NullPointerException through checkNotNullFromProvides.
    return
        Preconditions.checkNotNullFromProvides(module.provideReviewStateProvider(providerProvider.get()));
  }

  /**
   * The only way to construct the factory, since the constructor is private.
   */
  public static ReviewStateProviderFactory create(
      RepositoryModule module, Provider<ExploreListingStore> providerProvider) {
    return new ReviewStateProviderFactory(module, providerProvider);
  }

  /** Proxies {@link RepositoryModule#provideReviewStateProvider(ExploreListingStore)}. */
  public static ReviewStateProvider provide(RepositoryModule instance, ExploreListingStore arg) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewStateProvider(arg));
  }
}
