/*
 * Produces ExploreFeedPresenter for Dagger by resolving one ActionDispatcher provider in get and
 * forwarding the dispatcher through newInstance to the constructor.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class ExploreFeedPresenterFactory implements Factory<ExploreFeedPresenter> {
  private final Provider<ActionDispatcher> sourceProvider;

  private ExploreFeedPresenterFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * A fresh presenter results from every call; the factory keeps no state beyond the provider it
   * was created with.
   */
  @Override
  public ExploreFeedPresenter get() {
    return newInstance(sourceProvider.get());
  }

  public static ExploreFeedPresenterFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new ExploreFeedPresenterFactory(sourceProvider);
  }

  public static ExploreFeedPresenter newInstance(ActionDispatcher dispatcher) {
    return new ExploreFeedPresenter(dispatcher);
  }
}
