/*
 * Dagger factory for NavigationViewsStore, the widest store here, assembled from six
 * collaborators: the action dispatcher, a picked-location state holder, a navigation story
 * provider, the route progress state, a general state holder and a screen helper. All six go
 * through the constructor in that order, and nothing is injected afterwards.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import app.geo.ScreenHelper;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationViewsStoreFactory implements Factory<NavigationViewsStore> {
  private final Provider<ActionDispatcher> provider;

  /**
   * Holds the provider for the picked-location state holder, which comes second in constructor
   * order.
   */
  private final Provider<PickedLocationStateHolder> secondProvider;

  private final Provider<NavigationStoryProvider> thirdProvider;

  private final Provider<RouteProgressState> fourthProvider;

  private final Provider<StateHolder> fifthProvider;

  private final Provider<ScreenHelper> sixthProvider;

  private NavigationViewsStoreFactory(Provider<ActionDispatcher> provider,
      Provider<PickedLocationStateHolder> secondProvider,
      Provider<NavigationStoryProvider> thirdProvider, Provider<RouteProgressState> fourthProvider,
      Provider<StateHolder> fifthProvider, Provider<ScreenHelper> sixthProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  @Override
  public NavigationViewsStore get() {
    // All six providers are resolved on every call, so each store gets the instances they supply
    // at that moment; the call order matches the constructor's parameter list.
    return newInstance(provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get());
  }

  public static NavigationViewsStoreFactory create(Provider<ActionDispatcher> provider,
      Provider<PickedLocationStateHolder> secondProvider,
      Provider<NavigationStoryProvider> thirdProvider, Provider<RouteProgressState> fourthProvider,
      Provider<StateHolder> fifthProvider, Provider<ScreenHelper> sixthProvider) {
    return new NavigationViewsStoreFactory(provider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * The ScreenHelper argument is named geoProvider and is passed last, matching the store
   * constructor.
   */
  public static NavigationViewsStore newInstance(ActionDispatcher actionDispatcher,
      PickedLocationStateHolder pickedLocationStateHolder, NavigationStoryProvider navigationStoryProvider,
      RouteProgressState routeProgressState, StateHolder stateHolder, ScreenHelper geoProvider) {
    return new NavigationViewsStore(actionDispatcher, pickedLocationStateHolder, navigationStoryProvider, routeProgressState, stateHolder, geoProvider);
  }
}
