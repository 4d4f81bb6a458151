package app.store;

import app.data.repository.ActionDispatcher;
import geo.GeoProvider;
import i3.e_2;
import i3.i_2;

/**
 * Six dependencies, each held as a provider. Nothing is fetched from any of them until get() runs.
 */
public final class NavigationViewsStoreFactory implements e_2<NavigationViewsStore> {
  private final i_2<ActionDispatcher> provider;

  private final i_2<PickedLocationStateHolder> secondProvider;

  private final i_2<EvriTraProvider> thirdProvider;

  private final i_2<RouteProgressState> fourthProvider;

  private final i_2<StateHolder> fifthProvider;

  private final i_2<GeoProvider> sixthProvider;

  private NavigationViewsStoreFactory(i_2<ActionDispatcher> provider,
      i_2<PickedLocationStateHolder> secondProvider,
      i_2<EvriTraProvider> thirdProvider, i_2<RouteProgressState> fourthProvider,
      i_2<StateHolder> fifthProvider, i_2<GeoProvider> sixthProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  @Override
  public NavigationViewsStore get() {
    // Reads all six providers in order on every call. Each yields the argument at the same
    // position in the NavigationViewsStore constructor.
    return newInstance(provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get());
  }

  public static NavigationViewsStoreFactory create(i_2<ActionDispatcher> provider,
      i_2<PickedLocationStateHolder> secondProvider,
      i_2<EvriTraProvider> thirdProvider, i_2<RouteProgressState> fourthProvider,
      i_2<StateHolder> fifthProvider, i_2<GeoProvider> sixthProvider) {
    return new NavigationViewsStoreFactory(provider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * The six parameters have distinct types, so a reordering here or in create() fails to compile
   * rather than swapping dependencies. Keep get(), create() and this method in step when one
   * changes.
   */
  public static NavigationViewsStore newInstance(ActionDispatcher actionDispatcher,
      PickedLocationStateHolder pickedLocationStateHolder, EvriTraProvider evriTraProvider,
      RouteProgressState routeProgressState, StateHolder stateHolder, GeoProvider geoProvider) {
    return new NavigationViewsStore(actionDispatcher, pickedLocationStateHolder, evriTraProvider, routeProgressState, stateHolder, geoProvider);
  }
}
