/*
 * Wires the air pollution overlay state, its actor and the app component into
 * AirPollutionViewModel. create() only stores the three providers. get() resolves each provider
 * and hands the values to newInstance, which callers already holding resolved values can use
 * directly.
 */
package app.airpollution;

import app.actors.AirPollutionActor;
import app.res.AppComponent;
import app.store.AirPollutionOverlayState;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new AirPollutionViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class AirPollutionViewModelFactory implements Factory<AirPollutionViewModel> {
  private final Provider<AirPollutionOverlayState> storeProvider;

  private final Provider<AirPollutionActor> actorProvider;

  private final Provider<AppComponent> fluxProvider;

  /**
   * Private, so instances come only from create(), which passes its arguments through in the same
   * order.
   */
  private AirPollutionViewModelFactory(Provider<AirPollutionOverlayState> storeProvider,
      Provider<AirPollutionActor> actorProvider,
      Provider<AppComponent> fluxProvider) {
    this.storeProvider = storeProvider;
    this.actorProvider = actorProvider;
    this.fluxProvider = fluxProvider;
  }

  @Override
  public AirPollutionViewModel get() {
    // Providers are asked left to right; if one throws, the later ones are not called.
    return newInstance(storeProvider.get(), actorProvider.get(), fluxProvider.get());
  }

  public static AirPollutionViewModelFactory create(Provider<AirPollutionOverlayState> storeProvider,
      Provider<AirPollutionActor> actorProvider,
      Provider<AppComponent> fluxProvider) {
    return new AirPollutionViewModelFactory(storeProvider, actorProvider, fluxProvider);
  }

  public static AirPollutionViewModel newInstance(AirPollutionOverlayState store,
      AirPollutionActor actor,
      AppComponent flux) {
    return new AirPollutionViewModel(store, actor, flux);
  }
}
