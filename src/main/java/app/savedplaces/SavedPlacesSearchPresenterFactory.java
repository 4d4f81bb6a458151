package app.savedplaces;

import app.data.repository.ActionDispatcher;
import analytics.SavedPlacePreviewRepository;
import analytics.SavedPlacesRepository;
import i3.e_2;
import i3.i_2;

public final class SavedPlacesSearchPresenterFactory
    implements e_2<SavedPlacesSearchPresenter> {
  private final i_2<ActionDispatcher> storeProvider;

  private final i_2<SavedPlacesRepository> repositoryProvider;

  /**
   * Despite its name, this field supplies the SavedPlacePreviewRepository, which becomes the
   * presenter's third argument.
   */
  private final i_2<SavedPlacePreviewRepository> categoryProvider;

  private SavedPlacesSearchPresenterFactory(
      i_2<ActionDispatcher> storeProvider,
      i_2<SavedPlacesRepository> repositoryProvider,
      i_2<SavedPlacePreviewRepository> categoryProvider) {
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
    this.categoryProvider = categoryProvider;
  }

  public static SavedPlacesSearchPresenterFactory create(
      i_2<ActionDispatcher> storeProvider,
      i_2<SavedPlacesRepository> repositoryProvider,
      i_2<SavedPlacePreviewRepository> categoryProvider) {
    return new SavedPlacesSearchPresenterFactory(storeProvider, repositoryProvider, categoryProvider);
  }

  /**
   * The three arguments go to the constructor in this exact order; reordering would mismatch the
   * repository types.
   */
  public static SavedPlacesSearchPresenter newInstance(
      ActionDispatcher store,
      SavedPlacesRepository repository,
      SavedPlacePreviewRepository savedPlacePreviewDataSource) {
    return new SavedPlacesSearchPresenter(store, repository, savedPlacePreviewDataSource);
  }

  @Override
  public SavedPlacesSearchPresenter get() {
    // All three provider fields are resolved on every call, giving a new presenter each time.
    return newInstance(storeProvider.get(), repositoryProvider.get(), categoryProvider.get());
  }
}
