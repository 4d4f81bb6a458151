/*
 * Dagger factory for SavedPlacesPresenter built from an ActionDispatcher and a
 * SavedPlacesRepository; get() resolves both providers and delegates to newInstance, which also
 * accepts ready dependencies directly.
 */
package app.savedplaces;

import app.data.repository.ActionDispatcher;
import analytics.SavedPlacesRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedPlacesPresenterFactory implements Factory<SavedPlacesPresenter> {
  private final Provider<ActionDispatcher> storeProvider;

  private final Provider<SavedPlacesRepository> repositoryProvider;

  private SavedPlacesPresenterFactory(
      Provider<ActionDispatcher> storeProvider,
      Provider<SavedPlacesRepository> repositoryProvider) {
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SavedPlacesPresenterFactory create(
      Provider<ActionDispatcher> storeProvider,
      Provider<SavedPlacesRepository> repositoryProvider) {
    return new SavedPlacesPresenterFactory(storeProvider, repositoryProvider);
  }

  public static SavedPlacesPresenter newInstance(
      ActionDispatcher store, SavedPlacesRepository repository) {
    // Arguments go to the constructor in the same order, with the dispatcher first.
    return new SavedPlacesPresenter(store, repository);
  }

  @Override
  public SavedPlacesPresenter get() {
    // Builds a new presenter on each call, with both providers asked again.
    return newInstance(storeProvider.get(), repositoryProvider.get());
  }
}
