/*
 * Supplies RecenterActionCreator objects for dependency injection. create stores a provider of
 * ActionDispatcher. Each get call pulls a dispatcher from that provider and passes it to
 * newInstance, which calls the constructor directly.
 */
package app.factory;

import app.data.repository.ActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecenterActionCreatorFactory implements Factory<RecenterActionCreator> {
  private final Provider<ActionDispatcher> provider;

  private RecenterActionCreatorFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  public static RecenterActionCreatorFactory create(Provider<ActionDispatcher> provider) {
    return new RecenterActionCreatorFactory(provider);
  }

  public static RecenterActionCreator newInstance(ActionDispatcher actionDispatcher) {
    return new RecenterActionCreator(actionDispatcher);
  }

  @Override
  public RecenterActionCreator get() {
    // The provider is queried on every call, so the dispatcher each creator receives is whatever
    // that provider supplies at that moment.
    return newInstance(provider.get());
  }
}
