/*
 * Supplies ContributionsStore2 to Dagger from a single ActionDispatcher provider: create stores
 * the provider, and get resolves it and passes the dispatcher to newInstance.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class ContributionsStore2Factory implements Factory<ContributionsStore2> {
  private final Provider<ActionDispatcher> sourceProvider;

  private ContributionsStore2Factory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Each call constructs a new store rather than returning a cached one.
   */
  @Override
  public ContributionsStore2 get() {
    return newInstance(sourceProvider.get());
  }

  public static ContributionsStore2Factory create(Provider<ActionDispatcher> sourceProvider) {
    return new ContributionsStore2Factory(sourceProvider);
  }

  public static ContributionsStore2 newInstance(ActionDispatcher dispatcher) {
    return new ContributionsStore2(dispatcher);
  }
}
