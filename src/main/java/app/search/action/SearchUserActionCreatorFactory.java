/*
 * Produces SearchUserActionCreator instances for dependency injection. create() keeps one
 * ActionDispatcher provider, and get() resolves it and passes the result to provide(), which calls
 * the constructor.
 */
package app.search.action;

import app.data.repository.ActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves the dispatcher and creates a new SearchUserActionCreator around it.
 */
public final class SearchUserActionCreatorFactory implements Factory<SearchUserActionCreator> {
  private final Provider<ActionDispatcher> dispatcher;

  private SearchUserActionCreatorFactory(Provider<ActionDispatcher> dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public SearchUserActionCreator get() {
    return provide(dispatcher.get());
  }

  public static SearchUserActionCreatorFactory create(Provider<ActionDispatcher> dispatcher) {
    return new SearchUserActionCreatorFactory(dispatcher);
  }

  /**
   * Callable without a factory when a dispatcher is already at hand.
   */
  public static SearchUserActionCreator provide(ActionDispatcher dispatcher) {
    return new SearchUserActionCreator(dispatcher);
  }
}
