/*
 * Supplies PicInPicStore to Dagger: create wraps an ActionDispatcher provider, and get resolves it
 * and passes the dispatcher to newInstance.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class PicInPicStoreFactory implements Factory<PicInPicStore> {
  private final Provider<ActionDispatcher> sourceProvider;

  private PicInPicStoreFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * A new store is constructed on every call; nothing is cached here.
   */
  @Override
  public PicInPicStore get() {
    return newInstance(sourceProvider.get());
  }

  public static PicInPicStoreFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new PicInPicStoreFactory(sourceProvider);
  }

  public static PicInPicStore newInstance(ActionDispatcher dispatcher) {
    return new PicInPicStore(dispatcher);
  }
}
