/*
 * Builds a GetSavedPlacesActionCreator from three dependencies: an ActionDispatcher, a
 * SavedPlaceRepository2 and a PoiPreviewRepository. create() stores one provider for each, and
 * every get() reads all three and passes them, in that order, to newInstance(), which calls the
 * constructor and returns a new creator.
 */
package app.routing;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.PoiPreviewRepository;
import app.data.repository.SavedPlaceRepository2;

public final class GetSavedPlacesActionCreatorFactory implements Factory<GetSavedPlacesActionCreator> {
  private final Provider<ActionDispatcher> repositoryProvider;

  /**
   * Supplies the SavedPlaceRepository2, passed second.
   */
  private final Provider<SavedPlaceRepository2> routerProvider;

  /**
   * Supplies the PoiPreviewRepository, passed third; the field name does not match its type.
   */
  private final Provider<PoiPreviewRepository> dispatcherProvider;

  private GetSavedPlacesActionCreatorFactory(Provider<ActionDispatcher> repositoryProvider,
      Provider<SavedPlaceRepository2> routerProvider,
      Provider<PoiPreviewRepository> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetSavedPlacesActionCreator get() {
    // The providers are read in argument order, so a provider that depends on another sees the
    // ActionDispatcher resolved first.
    return newInstance(repositoryProvider.get(), routerProvider.get(), dispatcherProvider.get());
  }

  public static GetSavedPlacesActionCreatorFactory create(
      Provider<ActionDispatcher> repositoryProvider,
      Provider<SavedPlaceRepository2> routerProvider,
      Provider<PoiPreviewRepository> dispatcherProvider) {
    return new GetSavedPlacesActionCreatorFactory(repositoryProvider, routerProvider, dispatcherProvider);
  }

  /**
   * The argument order must match the constructor: ActionDispatcher, SavedPlaceRepository2, then
   * PoiPreviewRepository. Swapping the two repositories would not compile, because their types
   * differ.
   */
  public static GetSavedPlacesActionCreator newInstance(ActionDispatcher dispatcher,
      SavedPlaceRepository2 actionDispatcher, PoiPreviewRepository savedPlacePoiRepository) {
    return new GetSavedPlacesActionCreator(dispatcher, actionDispatcher, savedPlacePoiRepository);
  }
}
