package app.savedplaces;

import app.data.repository.ActionDispatcher;
import analytics.SavedPlacesRepository;
import app.data.repository.SearchRepository;
import analytics.SessionSyncRepository;
import i3.e_2;
import i3.i_2;

public final class SavedPlacesActionCreatorFactory
    implements e_2<SavedPlacesActionCreator> {
  private final i_2<ActionDispatcher> storeProvider;

  /**
   * Despite its name, this field supplies the SearchRepository, and categoryProvider supplies the
   * SessionSyncRepository.
   */
  private final i_2<SearchRepository> favoritesProvider;

  private final i_2<SavedPlacesRepository> repositoryProvider;

  private final i_2<SessionSyncRepository> categoryProvider;

  private SavedPlacesActionCreatorFactory(
      i_2<ActionDispatcher> storeProvider,
      i_2<SearchRepository> favoritesProvider,
      i_2<SavedPlacesRepository> repositoryProvider,
      i_2<SessionSyncRepository> categoryProvider) {
    this.storeProvider = storeProvider;
    this.favoritesProvider = favoritesProvider;
    this.repositoryProvider = repositoryProvider;
    this.categoryProvider = categoryProvider;
  }

  public static SavedPlacesActionCreatorFactory create(
      i_2<ActionDispatcher> storeProvider,
      i_2<SearchRepository> favoritesProvider,
      i_2<SavedPlacesRepository> repositoryProvider,
      i_2<SessionSyncRepository> categoryProvider) {
    return new SavedPlacesActionCreatorFactory(storeProvider, favoritesProvider, repositoryProvider, categoryProvider);
  }

  /**
   * Parameter names are crossed: favoritesDataSource is the SearchRepository and goes into the
   * constructor's second slot.
   */
  public static SavedPlacesActionCreator newInstance(
      ActionDispatcher store,
      SearchRepository favoritesDataSource,
      SavedPlacesRepository savedPlacesDataSource,
      SessionSyncRepository sessionState) {
    return new SavedPlacesActionCreator(store, favoritesDataSource, savedPlacesDataSource, sessionState);
  }

  @Override
  public SavedPlacesActionCreator get() {
    // Providers are resolved in constructor order on every call, so each get() returns a new
    // action creator.
    return newInstance(storeProvider.get(), favoritesProvider.get(), repositoryProvider.get(), categoryProvider.get());
  }
}
