/*
 * Dagger factory for PoiImagesViewModel; its single dependency is the action dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoiImagesViewModelFactory implements Factory<PoiImagesViewModel> {
  private final Provider<ActionDispatcher> provider;

  private PoiImagesViewModelFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public PoiImagesViewModel get() {
    // Delegates to newInstance after resolving the provider, so both paths construct the view
    // model the same way; no instance is kept between calls.
    return newInstance(provider.get());
  }

  public static PoiImagesViewModelFactory create(Provider<ActionDispatcher> provider) {
    return new PoiImagesViewModelFactory(provider);
  }

  public static PoiImagesViewModel newInstance(ActionDispatcher actionDispatcher) {
    return new PoiImagesViewModel(actionDispatcher);
  }
}
