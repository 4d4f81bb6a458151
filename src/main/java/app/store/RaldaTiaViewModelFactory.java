package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class RaldaTiaViewModelFactory implements Factory<RaldaTiaViewModel> {
  private final Provider<ActionDispatcher> sourceProvider;

  private RaldaTiaViewModelFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public RaldaTiaViewModel get() {
    // Each call resolves the dispatcher provider and builds a new view model.
    return newInstance(sourceProvider.get());
  }

  /**
   * Keeps the provider unresolved until get() is called.
   */
  public static RaldaTiaViewModelFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new RaldaTiaViewModelFactory(sourceProvider);
  }

  public static RaldaTiaViewModel newInstance(ActionDispatcher dispatcher) {
    return new RaldaTiaViewModel(dispatcher);
  }
}
