/*
 * Creates a SavedPlacesViewModel for Dagger from four dependencies: an ActionDispatcher, a
 * SearchRepository, a SavedPlaceRepository2 and a CacheRepository. create() stores one provider
 * for each, and each get() resolves all four in that order and passes them to newInstance().
 * newInstance() calls the constructor, so every get() returns a new view model with its own
 * references.
 */
package app.routing;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.CacheRepository;
import app.data.repository.SavedPlaceRepository2;
import app.data.repository.SearchRepository;

public final class SavedPlacesViewModelFactory implements Factory<SavedPlacesViewModel> {
  /**
   * Supplies the ActionDispatcher, which the view model hands to BaseActionCreator as its
   * executor.
   */
  private final Provider<ActionDispatcher> presenterProvider;

  /**
   * Supplies the SearchRepository that the view model uses to load favourite preview data.
   */
  private final Provider<SearchRepository> sourceProvider;

  private final Provider<SavedPlaceRepository2> repositoryProvider;

  /**
   * Supplies the CacheRepository that the view model clears when saved places are opened.
   */
  private final Provider<CacheRepository> routerProvider;

  private SavedPlacesViewModelFactory(Provider<ActionDispatcher> presenterProvider,
      Provider<SearchRepository> sourceProvider,
      Provider<SavedPlaceRepository2> repositoryProvider,
      Provider<CacheRepository> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SavedPlacesViewModel get() {
    return newInstance(
        presenterProvider.get(), sourceProvider.get(), repositoryProvider.get(), routerProvider.get());
  }

  public static SavedPlacesViewModelFactory create(
      Provider<ActionDispatcher> presenterProvider,
      Provider<SearchRepository> sourceProvider,
      Provider<SavedPlaceRepository2> repositoryProvider,
      Provider<CacheRepository> routerProvider) {
    return new SavedPlacesViewModelFactory(
        presenterProvider, sourceProvider, repositoryProvider, routerProvider);
  }

  /**
   * The order must match the constructor: ActionDispatcher, SearchRepository,
   * SavedPlaceRepository2, CacheRepository. The four types all differ, so a swap fails to compile.
   */
  public static SavedPlacesViewModel newInstance(ActionDispatcher executor,
      SearchRepository placesRepository, SavedPlaceRepository2 actionDispatcher,
      CacheRepository router) {
    return new SavedPlacesViewModel(executor, placesRepository, actionDispatcher, router);
  }
}
