/*
 * Supplies PoiQuestionAnswerStore to Dagger from one ActionDispatcher provider, which create
 * stores and get resolves before delegating to newInstance for construction.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class PoiQuestionAnswerStoreFactory implements Factory<PoiQuestionAnswerStore> {
  private final Provider<ActionDispatcher> sourceProvider;

  private PoiQuestionAnswerStoreFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * No instance is kept between calls, so each call returns a new store.
   */
  @Override
  public PoiQuestionAnswerStore get() {
    return newInstance(sourceProvider.get());
  }

  public static PoiQuestionAnswerStoreFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new PoiQuestionAnswerStoreFactory(sourceProvider);
  }

  public static PoiQuestionAnswerStore newInstance(ActionDispatcher dispatcher) {
    return new PoiQuestionAnswerStore(dispatcher);
  }
}
