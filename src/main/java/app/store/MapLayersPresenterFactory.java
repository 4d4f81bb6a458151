/*
 * Dagger factory for MapLayersPresenter, which receives the action dispatcher and a
 * RoutingDataSource, the read-only routing state interface, through its constructor.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MapLayersPresenterFactory implements Factory<MapLayersPresenter> {
  private final Provider<ActionDispatcher> provider;

  private final Provider<RoutingDataSource> secondProvider;

  private MapLayersPresenterFactory(Provider<ActionDispatcher> provider,
      Provider<RoutingDataSource> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public MapLayersPresenter get() {
    // Both providers are resolved on each call, so the presenter gets whatever RoutingDataSource
    // implementation the provider supplies at that moment.
    return newInstance(provider.get(), secondProvider.get());
  }

  public static MapLayersPresenterFactory create(Provider<ActionDispatcher> provider,
      Provider<RoutingDataSource> secondProvider) {
    return new MapLayersPresenterFactory(provider, secondProvider);
  }

  /**
   * Direct construction path that bypasses the providers.
   */
  public static MapLayersPresenter newInstance(ActionDispatcher actionDispatcher,
      RoutingDataSource routingDataSource) {
    return new MapLayersPresenter(actionDispatcher, routingDataSource);
  }
}
