package app.savedplaces;

import app.data.repository.ActionDispatcher;
import analytics.SavedPlacesRepository;
import i3.e_2;
import i3.i_2;

/**
 * get() resolves both provider fields on every call and always returns a new CategoryPresenter.
 */
public final class CategoryPresenterFactory implements e_2<CategoryPresenter> {
  private final i_2<ActionDispatcher> storeProvider;

  private final i_2<SavedPlacesRepository> repositoryProvider;

  private CategoryPresenterFactory(
      i_2<ActionDispatcher> storeProvider,
      i_2<SavedPlacesRepository> repositoryProvider) {
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static CategoryPresenterFactory create(
      i_2<ActionDispatcher> storeProvider,
      i_2<SavedPlacesRepository> repositoryProvider) {
    return new CategoryPresenterFactory(storeProvider, repositoryProvider);
  }

  /**
   * Argument order must match the CategoryPresenter constructor: store first, then repository.
   */
  public static CategoryPresenter newInstance(
      ActionDispatcher store, SavedPlacesRepository repository) {
    return new CategoryPresenter(store, repository);
  }

  @Override
  public CategoryPresenter get() {
    return newInstance(storeProvider.get(), repositoryProvider.get());
  }
}
