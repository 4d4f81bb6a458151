package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Factory for PoiImagesViewModel. The single dispatcher dependency is resolved from the provider
 * at call time.
 */
public final class PoiImagesViewModelFactory implements e_2<PoiImagesViewModel> {
  private final i_2<ActionDispatcher> provider;

  private PoiImagesViewModelFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public PoiImagesViewModel get() {
    // A new view model each time.
    return newInstance(provider.get());
  }

  public static PoiImagesViewModelFactory create(i_2<ActionDispatcher> provider) {
    return new PoiImagesViewModelFactory(provider);
  }

  public static PoiImagesViewModel newInstance(ActionDispatcher actionDispatcher) {
    return new PoiImagesViewModel(actionDispatcher);
  }
}
