/*
 * Produces PoiProductMenuStoreImpl for Dagger: the private constructor routes construction through
 * create, and get resolves the stored ActionDispatcher provider and passes the dispatcher on to
 * newInstance.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class PoiProductMenuStoreImplFactory implements Factory<PoiProductMenuStoreImpl> {
  private final Provider<ActionDispatcher> sourceProvider;

  private PoiProductMenuStoreImplFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Every call yields a distinct store built from a freshly resolved dispatcher.
   */
  @Override
  public PoiProductMenuStoreImpl get() {
    return newInstance(sourceProvider.get());
  }

  public static PoiProductMenuStoreImplFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new PoiProductMenuStoreImplFactory(sourceProvider);
  }

  public static PoiProductMenuStoreImpl newInstance(ActionDispatcher dispatcher) {
    return new PoiProductMenuStoreImpl(dispatcher);
  }
}
