/*
 * Creates DeepLinkStoreImpl for Dagger: the factory is obtained only through create, and get
 * resolves the stored ActionDispatcher provider before calling newInstance.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class DeepLinkStoreImplFactory implements Factory<DeepLinkStoreImpl> {
  private final Provider<ActionDispatcher> sourceProvider;

  private DeepLinkStoreImplFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DeepLinkStoreImpl get() {
    return newInstance(sourceProvider.get());
  }

  public static DeepLinkStoreImplFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new DeepLinkStoreImplFactory(sourceProvider);
  }

  /**
   * Direct entry point for callers that already hold a dispatcher; it bypasses the provider
   * entirely.
   */
  public static DeepLinkStoreImpl newInstance(ActionDispatcher dispatcher) {
    return new DeepLinkStoreImpl(dispatcher);
  }
}
