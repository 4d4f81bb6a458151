/*
 * Builds an AddSavedPlaceActionCreator from an ActionDispatcher and a SavedPlaceRepository2.
 * create() stores the two providers, and each get() asks both providers for a value and passes the
 * results to newInstance(), which calls the constructor.
 */
package app.routing;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;
import app.data.repository.SavedPlaceRepository2;

public final class AddSavedPlaceActionCreatorFactory implements Factory<AddSavedPlaceActionCreator> {
  /**
   * Supplies the ActionDispatcher, the first constructor argument; it is read again on every
   * get().
   */
  private final Provider<ActionDispatcher> repositoryProvider;

  private final Provider<SavedPlaceRepository2> routerProvider;

  private AddSavedPlaceActionCreatorFactory(Provider<ActionDispatcher> repositoryProvider,
      Provider<SavedPlaceRepository2> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AddSavedPlaceActionCreator get() {
    // A new creator is built on each call, so any sharing depends on what the providers return.
    return newInstance(repositoryProvider.get(), routerProvider.get());
  }

  public static AddSavedPlaceActionCreatorFactory create(
      Provider<ActionDispatcher> repositoryProvider,
      Provider<SavedPlaceRepository2> routerProvider) {
    return new AddSavedPlaceActionCreatorFactory(repositoryProvider, routerProvider);
  }

  /**
   * Arguments reach the constructor in this order: ActionDispatcher, then SavedPlaceRepository2.
   * Go by the types, not the parameter names, when changing it.
   */
  public static AddSavedPlaceActionCreator newInstance(ActionDispatcher dispatcher,
      SavedPlaceRepository2 actionDispatcher) {
    return new AddSavedPlaceActionCreator(dispatcher, actionDispatcher);
  }
}
