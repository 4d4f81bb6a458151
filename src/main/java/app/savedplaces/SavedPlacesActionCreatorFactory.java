/*
 * Dagger factory for SavedPlacesActionCreator that holds four providers and, on each get(),
 * resolves them and passes the results by position to newInstance, which forwards them unchanged
 * to the constructor.
 */
package app.savedplaces;

import app.data.repository.ActionDispatcher;
import analytics.SavedPlacesRepository;
import app.data.repository.SearchRepository;
import analytics.SessionSyncRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedPlacesActionCreatorFactory
    implements Factory<SavedPlacesActionCreator> {
  private final Provider<ActionDispatcher> storeProvider;

  /**
   * Supplies the SearchRepository that ends up in the creator's savedPlacesDataSource field and
   * feeds loadFavoritePreviewData.
   */
  private final Provider<SearchRepository> favoritesProvider;

  private final Provider<SavedPlacesRepository> repositoryProvider;

  /**
   * Supplies the SessionSyncRepository that openSavedPlaces resets.
   */
  private final Provider<SessionSyncRepository> categoryProvider;

  private SavedPlacesActionCreatorFactory(
      Provider<ActionDispatcher> storeProvider,
      Provider<SearchRepository> favoritesProvider,
      Provider<SavedPlacesRepository> repositoryProvider,
      Provider<SessionSyncRepository> categoryProvider) {
    this.storeProvider = storeProvider;
    this.favoritesProvider = favoritesProvider;
    this.repositoryProvider = repositoryProvider;
    this.categoryProvider = categoryProvider;
  }

  public static SavedPlacesActionCreatorFactory create(
      Provider<ActionDispatcher> storeProvider,
      Provider<SearchRepository> favoritesProvider,
      Provider<SavedPlacesRepository> repositoryProvider,
      Provider<SessionSyncRepository> categoryProvider) {
    return new SavedPlacesActionCreatorFactory(storeProvider, favoritesProvider, repositoryProvider, categoryProvider);
  }

  public static SavedPlacesActionCreator newInstance(
      ActionDispatcher store,
      SearchRepository favoritesDataSource,
      SavedPlacesRepository savedPlacesDataSource,
      SessionSyncRepository sessionState) {
    // Arguments are passed in constructor order, and the parameter names here differ from the
    // constructor's, so match them by type: SearchRepository second, SavedPlacesRepository third.
    return new SavedPlacesActionCreator(store, favoritesDataSource, savedPlacesDataSource, sessionState);
  }

  @Override
  public SavedPlacesActionCreator get() {
    // Every call resolves all four providers and builds a new creator.
    return newInstance(storeProvider.get(), favoritesProvider.get(), repositoryProvider.get(), categoryProvider.get());
  }
}
