package app.savedplaces;

import app.data.repository.ActionDispatcher;
import analytics.SavedPlacesRepository;
import i3.e_2;
import i3.i_2;

/**
 * get() calls each provider field's get() on every invocation and builds a new presenter each
 * time.
 */
public final class SavedPlacesPresenterFactory implements e_2<SavedPlacesPresenter> {
  private final i_2<ActionDispatcher> storeProvider;

  private final i_2<SavedPlacesRepository> repositoryProvider;

  private SavedPlacesPresenterFactory(
      i_2<ActionDispatcher> storeProvider,
      i_2<SavedPlacesRepository> repositoryProvider) {
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SavedPlacesPresenterFactory create(
      i_2<ActionDispatcher> storeProvider,
      i_2<SavedPlacesRepository> repositoryProvider) {
    return new SavedPlacesPresenterFactory(storeProvider, repositoryProvider);
  }

  /**
   * Lets callers with ready dependencies build a presenter without going through the provider
   * fields.
   */
  public static SavedPlacesPresenter newInstance(
      ActionDispatcher store, SavedPlacesRepository repository) {
    return new SavedPlacesPresenter(store, repository);
  }

  @Override
  public SavedPlacesPresenter get() {
    return newInstance(storeProvider.get(), repositoryProvider.get());
  }
}
