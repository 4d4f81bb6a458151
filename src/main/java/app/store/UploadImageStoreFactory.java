/*
 * Creates UploadImageStore for Dagger: get resolves the single ActionDispatcher provider kept by
 * create and hands the dispatcher to newInstance.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class UploadImageStoreFactory implements Factory<UploadImageStore> {
  private final Provider<ActionDispatcher> sourceProvider;

  private UploadImageStoreFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public UploadImageStore get() {
    return newInstance(sourceProvider.get());
  }

  public static UploadImageStoreFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new UploadImageStoreFactory(sourceProvider);
  }

  /**
   * Direct construction path for callers already holding a dispatcher; no provider is involved.
   */
  public static UploadImageStore newInstance(ActionDispatcher dispatcher) {
    return new UploadImageStore(dispatcher);
  }
}
