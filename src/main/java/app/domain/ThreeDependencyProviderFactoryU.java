package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.PoiRepository;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new PoiQuestionAction on every get(), from dispatcher, repository and exception mapper.
 */
public final class ThreeDependencyProviderFactoryU implements e_2<PoiQuestionAction> {
  private final i_2<ActionDispatcher> placeProvider;

  private final i_2<PoiRepository> dateProvider;

  private final i_2<ExceptionMapper> locationProvider;

  private ThreeDependencyProviderFactoryU(i_2<ActionDispatcher> placeProvider,
      i_2<PoiRepository> dateProvider, i_2<ExceptionMapper> locationProvider) {
    this.placeProvider = placeProvider;
    this.dateProvider = dateProvider;
    this.locationProvider = locationProvider;
  }

  public static ThreeDependencyProviderFactoryU create(i_2<ActionDispatcher> placeProvider,
      i_2<PoiRepository> dateProvider, i_2<ExceptionMapper> locationProvider) {
    return new ThreeDependencyProviderFactoryU(placeProvider,dateProvider,locationProvider);
  }

  public static PoiQuestionAction newInstance(ActionDispatcher place, PoiRepository date,
      ExceptionMapper location) {
    return new PoiQuestionAction(place,date,location);
  }

  @Override
  public PoiQuestionAction get() {
    // Resolves the three providers on each call, in constructor order.
    return newInstance(placeProvider.get(),dateProvider.get(),locationProvider.get());
  }
}
