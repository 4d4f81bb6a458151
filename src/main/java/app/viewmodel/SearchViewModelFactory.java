package app.viewmodel;

import app.data.repository.ActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves the dispatcher and creates a new SearchViewModel around it.
 */
public final class SearchViewModelFactory implements Factory<SearchViewModel> {
  private final Provider<ActionDispatcher> dispatcher;

  private SearchViewModelFactory(Provider<ActionDispatcher> dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public SearchViewModel get() {
    return provide(dispatcher.get());
  }

  public static SearchViewModelFactory create(Provider<ActionDispatcher> dispatcher) {
    return new SearchViewModelFactory(dispatcher);
  }

  public static SearchViewModel provide(ActionDispatcher dispatcher) {
    return new SearchViewModel(dispatcher);
  }
}
