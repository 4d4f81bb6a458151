package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.PoiRepository;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new PoiPhoneAction on every get().
 */
public final class TwoDependencyProviderFactory implements e_2<PoiPhoneAction> {
  private final i_2<ActionDispatcher> placeProvider;

  private final i_2<PoiRepository> dateProvider;

  private TwoDependencyProviderFactory(i_2<ActionDispatcher> placeProvider,
      i_2<PoiRepository> dateProvider) {
    this.placeProvider = placeProvider;
    this.dateProvider = dateProvider;
  }

  public static TwoDependencyProviderFactory create(i_2<ActionDispatcher> placeProvider,
      i_2<PoiRepository> dateProvider) {
    return new TwoDependencyProviderFactory(placeProvider,dateProvider);
  }

  public static PoiPhoneAction newInstance(ActionDispatcher place, PoiRepository date) {
    return new PoiPhoneAction(place,date);
  }

  @Override
  public PoiPhoneAction get() {
    // Both providers are resolved on each call, dispatcher first.
    return newInstance(placeProvider.get(),dateProvider.get());
  }
}
