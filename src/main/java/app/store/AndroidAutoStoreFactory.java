/*
 * Dagger factory for AndroidAutoStore, whose only dependency is the action dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidAutoStoreFactory implements Factory<AndroidAutoStore> {
  private final Provider<ActionDispatcher> provider;

  private AndroidAutoStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AndroidAutoStore get() {
    // Asks the provider on every call and builds a new store each time; whether the dispatcher is
    // shared depends on the provider's scope.
    return newInstance(provider.get());
  }

  public static AndroidAutoStoreFactory create(Provider<ActionDispatcher> provider) {
    return new AndroidAutoStoreFactory(provider);
  }

  public static AndroidAutoStore newInstance(ActionDispatcher actionDispatcher) {
    return new AndroidAutoStore(actionDispatcher);
  }
}
