package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Needs the dispatcher and a RoutingDataSource, giving the presenter read-only access to routing
 * state through getters.
 */
public final class MapLayersPresenterFactory implements e_2<MapLayersPresenter> {
  private final i_2<ActionDispatcher> provider;

  private final i_2<RoutingDataSource> secondProvider;

  private MapLayersPresenterFactory(i_2<ActionDispatcher> provider,
      i_2<RoutingDataSource> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public MapLayersPresenter get() {
    // Both providers are read on each call, so each presenter gets whatever RoutingDataSource the
    // provider returns at that time.
    return newInstance(provider.get(), secondProvider.get());
  }

  public static MapLayersPresenterFactory create(i_2<ActionDispatcher> provider,
      i_2<RoutingDataSource> secondProvider) {
    return new MapLayersPresenterFactory(provider, secondProvider);
  }

  public static MapLayersPresenter newInstance(ActionDispatcher actionDispatcher,
      RoutingDataSource routingDataSource) {
    return new MapLayersPresenter(actionDispatcher, routingDataSource);
  }
}
