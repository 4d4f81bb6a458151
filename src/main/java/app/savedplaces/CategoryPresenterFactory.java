/*
 * Dagger factory that builds CategoryPresenter from an ActionDispatcher and a
 * SavedPlacesRepository. create stores the two providers, and get() resolves both and passes them
 * to newInstance, which also accepts ready dependencies directly.
 */
package app.savedplaces;

import app.data.repository.ActionDispatcher;
import analytics.SavedPlacesRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoryPresenterFactory implements Factory<CategoryPresenter> {
  private final Provider<ActionDispatcher> storeProvider;

  private final Provider<SavedPlacesRepository> repositoryProvider;

  private CategoryPresenterFactory(
      Provider<ActionDispatcher> storeProvider,
      Provider<SavedPlacesRepository> repositoryProvider) {
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static CategoryPresenterFactory create(
      Provider<ActionDispatcher> storeProvider,
      Provider<SavedPlacesRepository> repositoryProvider) {
    return new CategoryPresenterFactory(storeProvider, repositoryProvider);
  }

  public static CategoryPresenter newInstance(
      ActionDispatcher store, SavedPlacesRepository repository) {
    return new CategoryPresenter(store, repository);
  }

  @Override
  public CategoryPresenter get() {
    // Each call asks both providers again, so whether presenters share a dispatcher or repository
    // depends on how those providers are bound.
    return newInstance(storeProvider.get(), repositoryProvider.get());
  }
}
