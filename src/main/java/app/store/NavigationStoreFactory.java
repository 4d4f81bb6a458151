/*
 * Builds NavigationStore for Dagger from providers of an ActionDispatcher, a
 * NavigationStateHolder3, a PickedLocationStateHolder and NavigationRepositories. create stores
 * the four providers, and get resolves them in that order and hands them to newInstance, which
 * calls the store's constructor.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;

public final class NavigationStoreFactory implements Factory<NavigationStore> {
  private final Provider<ActionDispatcher> sourceProvider;

  private final Provider<NavigationStateHolder3> stateHolderProvider;

  /**
   * NavigationCoordinatorStoreImplFactory also takes a PickedLocationStateHolder provider; whether
   * both stores see one holder depends on the provider binding, not on this class.
   */
  private final Provider<PickedLocationStateHolder> pickedLocationProvider;

  private final Provider<NavigationRepositories> repositoriesProvider;

  private NavigationStoreFactory(Provider<ActionDispatcher> sourceProvider,
      Provider<NavigationStateHolder3> stateHolderProvider,
      Provider<PickedLocationStateHolder> pickedLocationProvider,
      Provider<NavigationRepositories> repositoriesProvider) {
    this.sourceProvider = sourceProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.pickedLocationProvider = pickedLocationProvider;
    this.repositoriesProvider = repositoriesProvider;
  }

  /**
   * Each call resolves every provider again and constructs a new store.
   */
  @Override
  public NavigationStore get() {
    return newInstance(sourceProvider.get(),
        stateHolderProvider.get(),
        pickedLocationProvider.get(),
        repositoriesProvider.get());
  }

  public static NavigationStoreFactory create(
      Provider<ActionDispatcher> sourceProvider,
      Provider<NavigationStateHolder3> stateHolderProvider,
      Provider<PickedLocationStateHolder> pickedLocationProvider,
      Provider<NavigationRepositories> repositoriesProvider) {
    return new NavigationStoreFactory(sourceProvider, stateHolderProvider, pickedLocationProvider, repositoriesProvider);
  }

  /**
   * Forwards arguments unchanged and performs no checks of its own.
   */
  public static NavigationStore newInstance(ActionDispatcher dispatcher,
      NavigationStateHolder3 stateHolder,
      PickedLocationStateHolder pickedLocation,
      NavigationRepositories repositories) {
    return new NavigationStore(dispatcher, stateHolder, pickedLocation, repositories);
  }
}
