/*
 * Builds NavigationCoordinatorStoreImpl for Dagger from eight providers: the action dispatcher,
 * views state, picked location, story, a generic state holder, route progress, navigation
 * repositories and a second navigation state holder. The private constructor means the factory is
 * made only through create, which stores the providers unchanged. get resolves all eight and hands
 * them to newInstance, which calls the store's constructor. The same parameter order runs through
 * create, the constructor, get and newInstance, so adding or reordering a dependency means
 * changing all four together.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;

public final class NavigationCoordinatorStoreImplFactory
    implements Factory<NavigationCoordinatorStoreImpl> {
  private final Provider<ActionDispatcher> sourceProvider;

  private final Provider<NavigationViewsStateProvider> viewsStateProvider;

  private final Provider<PickedLocationStateHolder> pickedLocationProvider;

  private final Provider<NavigationStoryProvider> storyProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<RouteProgressState> routeProgressProvider;

  private final Provider<NavigationRepositories> repositoriesProvider;

  private final Provider<NavigationStateHolder2> navigationStateProvider;

  private NavigationCoordinatorStoreImplFactory(
      Provider<ActionDispatcher> sourceProvider,
      Provider<NavigationViewsStateProvider> viewsStateProvider,
      Provider<PickedLocationStateHolder> pickedLocationProvider,
      Provider<NavigationStoryProvider> storyProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<RouteProgressState> routeProgressProvider,
      Provider<NavigationRepositories> repositoriesProvider,
      Provider<NavigationStateHolder2> navigationStateProvider) {
    this.sourceProvider = sourceProvider;
    this.viewsStateProvider = viewsStateProvider;
    this.pickedLocationProvider = pickedLocationProvider;
    this.storyProvider = storyProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.routeProgressProvider = routeProgressProvider;
    this.repositoriesProvider = repositoriesProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  /**
   * Providers are resolved left to right on each call, so whatever their get methods do happens in
   * this order, and every call yields a new store.
   */
  @Override
  public NavigationCoordinatorStoreImpl get() {
    return newInstance(sourceProvider.get(),
        viewsStateProvider.get(),
        pickedLocationProvider.get(),
        storyProvider.get(),
        stateHolderProvider.get(),
        routeProgressProvider.get(),
        repositoriesProvider.get(),
        navigationStateProvider.get());
  }

  public static NavigationCoordinatorStoreImplFactory create(
      Provider<ActionDispatcher> sourceProvider,
      Provider<NavigationViewsStateProvider> viewsStateProvider,
      Provider<PickedLocationStateHolder> pickedLocationProvider,
      Provider<NavigationStoryProvider> storyProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<RouteProgressState> routeProgressProvider,
      Provider<NavigationRepositories> repositoriesProvider,
      Provider<NavigationStateHolder2> navigationStateProvider) {
    return new NavigationCoordinatorStoreImplFactory(sourceProvider, viewsStateProvider, pickedLocationProvider,
        storyProvider, stateHolderProvider, routeProgressProvider, repositoriesProvider, navigationStateProvider);
  }

  /**
   * Performs no null or consistency checks; it forwards the eight arguments to the constructor
   * exactly as given.
   */
  public static NavigationCoordinatorStoreImpl newInstance(
      ActionDispatcher dispatcher,
      NavigationViewsStateProvider viewsState,
      PickedLocationStateHolder pickedLocation,
      NavigationStoryProvider story,
      StateHolder stateHolder,
      RouteProgressState routeProgress,
      NavigationRepositories repositories,
      NavigationStateHolder2 navigationState) {
    return new NavigationCoordinatorStoreImpl(dispatcher, viewsState, pickedLocation, story, stateHolder,
        routeProgress, repositories, navigationState);
  }
}
