package app.savedplaces;

import app.data.repository.ActionDispatcher;
import analytics.SavedPlacesRepository;
import i3.e_2;
import i3.i_2;

/**
 * Despite its name, this factory builds DeleteSavedPlaceActionCreator instances, not a presenter.
 */
public final class FavoritesPresenterFactory implements e_2<DeleteSavedPlaceActionCreator> {
  private final i_2<ActionDispatcher> storeProvider;

  private final i_2<SavedPlacesRepository> repositoryProvider;

  private FavoritesPresenterFactory(
      i_2<ActionDispatcher> storeProvider,
      i_2<SavedPlacesRepository> repositoryProvider) {
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FavoritesPresenterFactory create(
      i_2<ActionDispatcher> storeProvider,
      i_2<SavedPlacesRepository> repositoryProvider) {
    return new FavoritesPresenterFactory(storeProvider, repositoryProvider);
  }

  public static DeleteSavedPlaceActionCreator newInstance(
      ActionDispatcher store, SavedPlacesRepository repository) {
    return new DeleteSavedPlaceActionCreator(store, repository);
  }

  @Override
  public DeleteSavedPlaceActionCreator get() {
    // Both provider fields are resolved on each get(), so every call yields a new action creator.
    return newInstance(storeProvider.get(), repositoryProvider.get());
  }
}
