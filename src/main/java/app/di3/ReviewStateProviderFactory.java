package app.di3;

import app.store.ExploreListingStore;
import app.store.ReviewStateProvider;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes ExploreListingStore as ReviewStateProvider through
 * RepositoryModule.provideReviewStateProvider. The store is fetched on each get() and no result is
 * kept, so callers share a store only if providerProvider does.
 */
public final class ReviewStateProviderFactory implements e_2<ReviewStateProvider> {
  private final RepositoryModule module;

  private final i_2<ExploreListingStore> providerProvider;

  private ReviewStateProviderFactory(
      RepositoryModule module, i_2<ExploreListingStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ReviewStateProvider get() {
    return
        h_2.e(module.provideReviewStateProvider(providerProvider.get()));
  }

  public static ReviewStateProviderFactory create(
      RepositoryModule module, i_2<ExploreListingStore> providerProvider) {
    return new ReviewStateProviderFactory(module, providerProvider);
  }

  /** Proxies {@link RepositoryModule#provideReviewStateProvider(ExploreListingStore)}. */
  public static ReviewStateProvider provide(RepositoryModule instance, ExploreListingStore arg) {
    return h_2.e(instance.provideReviewStateProvider(arg));
  }
}
