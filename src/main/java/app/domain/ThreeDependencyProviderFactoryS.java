package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.PoiProductRepository;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new PoiProductMenuAction on every get(), from dispatcher, product repository and
 * exception mapper.
 */
public final class ThreeDependencyProviderFactoryS implements e_2<PoiProductMenuAction> {
  private final i_2<ActionDispatcher> placeProvider;

  private final i_2<PoiProductRepository> dateProvider;

  private final i_2<ExceptionMapper> locationProvider;

  private ThreeDependencyProviderFactoryS(i_2<ActionDispatcher> placeProvider,
      i_2<PoiProductRepository> dateProvider, i_2<ExceptionMapper> locationProvider) {
    this.placeProvider = placeProvider;
    this.dateProvider = dateProvider;
    this.locationProvider = locationProvider;
  }

  public static ThreeDependencyProviderFactoryS create(i_2<ActionDispatcher> placeProvider,
      i_2<PoiProductRepository> dateProvider, i_2<ExceptionMapper> locationProvider) {
    return new ThreeDependencyProviderFactoryS(placeProvider,dateProvider,locationProvider);
  }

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
