/*
 * Supplies TasterStore to Dagger: create stores an ActionDispatcher provider, and get resolves it
 * and forwards the dispatcher through newInstance to the constructor.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class TasterStoreFactory implements Factory<TasterStore> {
  private final Provider<ActionDispatcher> sourceProvider;

  private TasterStoreFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Returns a newly constructed store on every call.
   */
  @Override
  public TasterStore get() {
    return newInstance(sourceProvider.get());
  }

  public static TasterStoreFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new TasterStoreFactory(sourceProvider);
  }

  public static TasterStore newInstance(ActionDispatcher dispatcher) {
    return new TasterStore(dispatcher);
  }
}
