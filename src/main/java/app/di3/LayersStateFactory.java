/*
 * Supplies LayersState by handing the MapLayersPresenter from providerProvider to
 * RepositoryModule.provideLayersState and rejecting a null result.
 */
package app.di3;

import app.store.LayersState;
import app.store.MapLayersPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LayersStateFactory implements Factory<LayersState> {
  private final RepositoryModule module;

  /**
   * Called once per get(); this factory keeps no presenter of its own.
   */
  private final Provider<MapLayersPresenter> providerProvider;

  private LayersStateFactory(
      RepositoryModule module, Provider<MapLayersPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LayersState get() {
    // Nothing is cached, so each call runs provideLayersState again. A null return throws
    // NullPointerException.
    return
        Preconditions.checkNotNullFromProvides(module.provideLayersState(providerProvider.get()));
  }

  public static LayersStateFactory create(
      RepositoryModule module, Provider<MapLayersPresenter> providerProvider) {
    return new LayersStateFactory(module, providerProvider);
  }

  /** Proxies {@link RepositoryModule#provideLayersState(MapLayersPresenter)}. */
  public static LayersState provide(RepositoryModule instance, MapLayersPresenter arg) {
    // Same null check as get(), for a caller that already holds the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideLayersState(arg));
  }
}
