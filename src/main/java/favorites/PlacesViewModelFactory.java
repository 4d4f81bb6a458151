package favorites;

import dagger.internal.Factory;

/**
 * Builds a new PlacesViewModel, which takes no arguments, on every get(). Nothing is cached.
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
