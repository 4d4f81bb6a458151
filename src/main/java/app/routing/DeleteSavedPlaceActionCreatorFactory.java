/*
 * Creates a DeleteSavedPlaceActionCreator from two dependencies. create() keeps a provider for the
 * ActionDispatcher and one for the SavedPlaceRepository2, and each get() pulls a value from both
 * and hands them to newInstance(), which returns a new creator.
 */
package app.routing;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.SavedPlaceRepository2;

public final class DeleteSavedPlaceActionCreatorFactory implements Factory<DeleteSavedPlaceActionCreator> {
  private final Provider<ActionDispatcher> repositoryProvider;

  /**
   * Supplies the SavedPlaceRepository2, the second constructor argument, despite the field's name.
   */
  private final Provider<SavedPlaceRepository2> routerProvider;

  private DeleteSavedPlaceActionCreatorFactory(Provider<ActionDispatcher> repositoryProvider,
      Provider<SavedPlaceRepository2> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DeleteSavedPlaceActionCreator get() {
    // The providers are queried on every call, so each get() returns a different creator object.
    return newInstance(repositoryProvider.get(), routerProvider.get());
  }

  public static DeleteSavedPlaceActionCreatorFactory create(
      Provider<ActionDispatcher> repositoryProvider,
      Provider<SavedPlaceRepository2> routerProvider) {
    return new DeleteSavedPlaceActionCreatorFactory(repositoryProvider, routerProvider);
  }

  /**
   * Callers outside Dagger can use this directly; the order must stay ActionDispatcher first, then
   * SavedPlaceRepository2, as the constructor expects.
   */
  public static DeleteSavedPlaceActionCreator newInstance(ActionDispatcher dispatcher,
      SavedPlaceRepository2 actionDispatcher) {
    return new DeleteSavedPlaceActionCreator(dispatcher, actionDispatcher);
  }
}
