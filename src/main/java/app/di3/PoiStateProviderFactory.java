/*
 * Supplies a PoiStateProvider built from a NavigationCoordinatorStoreImpl. create captures the
 * RepositoryModule and an input provider, and get fetches an input and delegates to the static
 * proxyProvideDataA. That method is the one place the module is called, and
 * Preconditions.checkNotNull turns a null return into a NullPointerException.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.store.NavigationCoordinatorStoreImpl;
import app.store.PoiStateProvider;

/**
 * Turns a NavigationCoordinatorStoreImpl into a PoiStateProvider through
 * RepositoryModule.providePoiStateProvider.
 */
public final class PoiStateProviderFactory implements Factory<PoiStateProvider> {
  private final RepositoryModule module;

  private final Provider<NavigationCoordinatorStoreImpl> inputProvider;

  private PoiStateProviderFactory(RepositoryModule module,
      Provider<NavigationCoordinatorStoreImpl> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public PoiStateProvider get() {
    // Nothing is cached here. Each get() calls the module again with whatever the input provider
    // returns.
    return proxyProvideDataA(module, inputProvider.get());
  }

  public static PoiStateProviderFactory create(RepositoryModule module,
      Provider<NavigationCoordinatorStoreImpl> inputProvider) {
    return new PoiStateProviderFactory(module, inputProvider);
  }

  /**
   * Callers that already hold the store can call this without a factory instance and still get the
   * same null check.
   */
  public static PoiStateProvider proxyProvideDataA(RepositoryModule instance,
      NavigationCoordinatorStoreImpl input) {
    return Preconditions.checkNotNull(instance.providePoiStateProvider(input));
  }
}
