/*
 * Dagger factory that stores three providers and, on each get(), resolves them and hands the
 * values to the PoiQuestionAction constructor through newInstance.
 */
package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.PoiRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PoiQuestionAction on every get(), from dispatcher, repository and exception mapper.
 */
public final class PoiQuestionActionFactory implements Factory<PoiQuestionAction> {
  /**
   * Supplies the ActionDispatcher, first constructor argument.
   */
  private final Provider<ActionDispatcher> placeProvider;

  /**
   * Supplies the PoiRepository, second argument.
   */
  private final Provider<PoiRepository> dateProvider;

  /**
   * Supplies the ExceptionMapper, third argument.
   */
  private final Provider<ExceptionMapper> locationProvider;

  private PoiQuestionActionFactory(Provider<ActionDispatcher> placeProvider,
      Provider<PoiRepository> dateProvider, Provider<ExceptionMapper> locationProvider) {
    this.placeProvider = placeProvider;
    this.dateProvider = dateProvider;
    this.locationProvider = locationProvider;
  }

  /**
   * Stores the providers without reading them; nothing is resolved until get().
   */
  public static PoiQuestionActionFactory create(Provider<ActionDispatcher> placeProvider,
      Provider<PoiRepository> dateProvider, Provider<ExceptionMapper> locationProvider) {
    return new PoiQuestionActionFactory(placeProvider,dateProvider,locationProvider);
  }

  /**
   * Static path for resolved values, bypassing the providers.
   */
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
