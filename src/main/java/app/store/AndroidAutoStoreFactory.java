package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Factory for AndroidAutoStore. The dispatcher comes from the provider at the moment a store is
 * built.
 */
public final class AndroidAutoStoreFactory implements e_2<AndroidAutoStore> {
  private final i_2<ActionDispatcher> provider;

  private AndroidAutoStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AndroidAutoStore get() {
    // Never returns a previously built store.
    return newInstance(provider.get());
  }

  public static AndroidAutoStoreFactory create(i_2<ActionDispatcher> provider) {
    return new AndroidAutoStoreFactory(provider);
  }

  public static AndroidAutoStore newInstance(ActionDispatcher actionDispatcher) {
    return new AndroidAutoStore(actionDispatcher);
  }
}
