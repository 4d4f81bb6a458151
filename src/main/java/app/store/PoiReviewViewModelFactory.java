/*
 * Dagger factory for PoiReviewViewModel: create keeps the dispatcher provider, and each get()
 * resolves it and passes the dispatcher to newInstance, which constructs a new view model; nothing
 * is cached.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class PoiReviewViewModelFactory implements Factory<PoiReviewViewModel> {
  private final Provider<ActionDispatcher> sourceProvider;

  private PoiReviewViewModelFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PoiReviewViewModel get() {
    // The provider is read on every call, not when the factory is built.
    return newInstance(sourceProvider.get());
  }

  public static PoiReviewViewModelFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new PoiReviewViewModelFactory(sourceProvider);
  }

  public static PoiReviewViewModel newInstance(ActionDispatcher dispatcher) {
    return new PoiReviewViewModel(dispatcher);
  }
}
