package app.di3;

import app.store.LayersState;
import app.store.MapLayersPresenter;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes MapLayersPresenter as LayersState through RepositoryModule.provideLayersState. The
 * presenter is resolved per get() and nothing is cached here, so reuse depends on
 * providerProvider.
 */
public final class LayersStateFactory implements e_2<LayersState> {
  private final RepositoryModule module;

  private final i_2<MapLayersPresenter> providerProvider;

  private LayersStateFactory(
      RepositoryModule module, i_2<MapLayersPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LayersState get() {
    return
        h_2.e(module.provideLayersState(providerProvider.get()));
  }

  public static LayersStateFactory create(
      RepositoryModule module, i_2<MapLayersPresenter> providerProvider) {
    return new LayersStateFactory(module, providerProvider);
  }

  /** Proxies {@link RepositoryModule#provideLayersState(MapLayersPresenter)}. */
  public static LayersState provide(RepositoryModule instance, MapLayersPresenter arg) {
    return h_2.e(instance.provideLayersState(arg));
  }
}
