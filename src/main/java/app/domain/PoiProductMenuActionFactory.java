/*
 * Dagger factory that stores three providers and, on each get(), resolves them and hands the
 * values to the PoiProductMenuAction constructor through newInstance.
 */
package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.PoiProductRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PoiProductMenuAction on every get(), from dispatcher, product repository and
 * exception mapper.
 */
public final class PoiProductMenuActionFactory implements Factory<PoiProductMenuAction> {
  /**
   * Supplies the ActionDispatcher, first constructor argument.
   */
  private final Provider<ActionDispatcher> placeProvider;

  /**
   * Supplies the PoiProductRepository, second argument.
   */
  private final Provider<PoiProductRepository> dateProvider;

  /**
   * Supplies the ExceptionMapper, third argument.
   */
  private final Provider<ExceptionMapper> locationProvider;

  private PoiProductMenuActionFactory(Provider<ActionDispatcher> placeProvider,
      Provider<PoiProductRepository> dateProvider, Provider<ExceptionMapper> locationProvider) {
    this.placeProvider = placeProvider;
    this.dateProvider = dateProvider;
    this.locationProvider = locationProvider;
  }

  /**
   * Stores the providers without reading them; nothing is resolved until get().
   */
  public static PoiProductMenuActionFactory create(Provider<ActionDispatcher> placeProvider,
      Provider<PoiProductRepository> dateProvider, Provider<ExceptionMapper> locationProvider) {
    return new PoiProductMenuActionFactory(placeProvider,dateProvider,locationProvider);
  }

  /**
   * Static path for resolved values, bypassing the providers.
   */
  public static PoiProductMenuAction newInstance(ActionDispatcher place, PoiProductRepository date,
      ExceptionMapper location) {
    return new PoiProductMenuAction(place,date,location);
  }

  @Override
  public PoiProductMenuAction get() {
    // Resolves the three providers on each call, in constructor order.
    return newInstance(placeProvider.get(),dateProvider.get(),locationProvider.get());
  }
}
