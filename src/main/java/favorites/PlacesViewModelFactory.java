package favorites;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PlacesViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class PlacesViewModelFactory implements Factory<PlacesViewModel> {
  private PlacesViewModelFactory() {
  }

  @Override
  public PlacesViewModel get() {
    return newInstance();
  }

  public static PlacesViewModelFactory create() {
    return new PlacesViewModelFactory();
  }

  public static PlacesViewModel newInstance() {
    return new PlacesViewModel();
  }
}
