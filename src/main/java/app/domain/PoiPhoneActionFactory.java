/*
 * Dagger factory that pairs an ActionDispatcher provider and a PoiRepository provider into a
 * PoiPhoneAction through newInstance.
 */
package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.PoiRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PoiPhoneAction on every get().
 */
public final class PoiPhoneActionFactory implements Factory<PoiPhoneAction> {
  /**
   * ActionDispatcher provider, first constructor argument.
   */
  private final Provider<ActionDispatcher> placeProvider;

  /**
   * PoiRepository provider, second constructor argument.
   */
  private final Provider<PoiRepository> dateProvider;

  private PoiPhoneActionFactory(Provider<ActionDispatcher> placeProvider,
      Provider<PoiRepository> dateProvider) {
    this.placeProvider = placeProvider;
    this.dateProvider = dateProvider;
  }

  public static PoiPhoneActionFactory create(Provider<ActionDispatcher> placeProvider,
      Provider<PoiRepository> dateProvider) {
    return new PoiPhoneActionFactory(placeProvider,dateProvider);
  }

  /**
   * Static path for already resolved values; it does no provider lookup.
   */
  public static PoiPhoneAction newInstance(ActionDispatcher place, PoiRepository date) {
    return new PoiPhoneAction(place,date);
  }

  @Override
  public PoiPhoneAction get() {
    // Both providers are resolved on each call, dispatcher first.
    return newInstance(placeProvider.get(),dateProvider.get());
  }
}
