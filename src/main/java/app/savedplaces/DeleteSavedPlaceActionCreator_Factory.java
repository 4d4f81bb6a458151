/*
 * Dagger factory for DeleteSavedPlaceActionCreator. create() keeps a dispatcher provider and a
 * saved-places repository provider, and each get() reads both and builds a new action creator
 * through newInstance.
 */
package app.savedplaces;

import app.data.repository.ActionDispatcher;
import analytics.SavedPlacesRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteSavedPlaceActionCreator_Factory implements Factory<DeleteSavedPlaceActionCreator> {
  /**
   * Despite its name, this supplies the ActionDispatcher that newInstance passes as the creator's
   * first argument.
   */
  private final Provider<ActionDispatcher> storeProvider;

  private final Provider<SavedPlacesRepository> repositoryProvider;

  private DeleteSavedPlaceActionCreator_Factory(
      Provider<ActionDispatcher> storeProvider,
      Provider<SavedPlacesRepository> repositoryProvider) {
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static DeleteSavedPlaceActionCreator_Factory create(
      Provider<ActionDispatcher> storeProvider,
      Provider<SavedPlacesRepository> repositoryProvider) {
    return new DeleteSavedPlaceActionCreator_Factory(storeProvider, repositoryProvider);
  }

  public static DeleteSavedPlaceActionCreator newInstance(
      ActionDispatcher store, SavedPlacesRepository repository) {
    return new DeleteSavedPlaceActionCreator(store, repository);
  }

  @Override
  public DeleteSavedPlaceActionCreator get() {
    return newInstance(storeProvider.get(), repositoryProvider.get());
  }
}
