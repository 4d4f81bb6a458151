/*
 * Dagger factory for SavedPlacesSearchPresenter with three providers: the dispatcher, a
 * SavedPlacesRepository and a SavedPlacePreviewRepository. get() resolves all three and hands them
 * to newInstance, which calls the constructor in that order.
 */
package app.savedplaces;

import app.data.repository.ActionDispatcher;
import analytics.SavedPlacePreviewRepository;
import analytics.SavedPlacesRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedPlacesSearchPresenterFactory
    implements Factory<SavedPlacesSearchPresenter> {
  private final Provider<ActionDispatcher> storeProvider;

  private final Provider<SavedPlacesRepository> repositoryProvider;

  /**
   * Supplies the SavedPlacePreviewRepository that the presenter receives as
   * savedPlacePreviewDataSource.
   */
  private final Provider<SavedPlacePreviewRepository> categoryProvider;

  private SavedPlacesSearchPresenterFactory(
      Provider<ActionDispatcher> storeProvider,
      Provider<SavedPlacesRepository> repositoryProvider,
      Provider<SavedPlacePreviewRepository> categoryProvider) {
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
    this.categoryProvider = categoryProvider;
  }

  public static SavedPlacesSearchPresenterFactory create(
      Provider<ActionDispatcher> storeProvider,
      Provider<SavedPlacesRepository> repositoryProvider,
      Provider<SavedPlacePreviewRepository> categoryProvider) {
    // create only stores the providers, and nothing is resolved until get().
    return new SavedPlacesSearchPresenterFactory(storeProvider, repositoryProvider, categoryProvider);
  }

  public static SavedPlacesSearchPresenter newInstance(
      ActionDispatcher store,
      SavedPlacesRepository repository,
      SavedPlacePreviewRepository savedPlacePreviewDataSource) {
    return new SavedPlacesSearchPresenter(store, repository, savedPlacePreviewDataSource);
  }

  @Override
  public SavedPlacesSearchPresenter get() {
    // Builds a new presenter per call; the second and third arguments are different repository
    // types, and their order matches the signature of newInstance.
    return newInstance(storeProvider.get(), repositoryProvider.get(), categoryProvider.get());
  }
}
