/*
 * Lets the dependency graph obtain a StateHolder. get fetches a NavigationParkingStore from
 * inputProvider and passes it, with RepositoryModule, to the static proxyProvideDataD. The private
 * constructor leaves create as the only way to build the factory, and no StateHolder is kept here.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.store.NavigationParkingStore;
import app.store.StateHolder;

/**
 * Wraps a NavigationParkingStore as a StateHolder through RepositoryModule.provideStateHolder.
 */
public final class StateHolderFactory implements Factory<StateHolder> {
  private final RepositoryModule module;

  private final Provider<NavigationParkingStore> inputProvider;

  private StateHolderFactory(RepositoryModule module,
      Provider<NavigationParkingStore> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public StateHolder get() {
    // Each call asks the parking store provider again. Sharing depends on that provider's scope.
    return proxyProvideDataD(module, inputProvider.get());
  }

  public static StateHolderFactory create(RepositoryModule module,
      Provider<NavigationParkingStore> inputProvider) {
    return new StateHolderFactory(module, inputProvider);
  }

  /**
   * A null from provideStateHolder throws NullPointerException through checkNotNull instead of
   * reaching the caller.
   */
  public static StateHolder proxyProvideDataD(RepositoryModule instance,
      NavigationParkingStore input) {
    return Preconditions.checkNotNull(instance.provideStateHolder(input));
  }
}
