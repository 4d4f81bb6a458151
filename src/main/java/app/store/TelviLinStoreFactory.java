package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Builds TelviLinStore instances from the dispatcher the provider returns when get() is called.
 */
public final class TelviLinStoreFactory implements e_2<TelviLinStore> {
  private final i_2<ActionDispatcher> provider;

  private TelviLinStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public TelviLinStore get() {
    // A new store per call.
    return newInstance(provider.get());
  }

  public static TelviLinStoreFactory create(i_2<ActionDispatcher> provider) {
    return new TelviLinStoreFactory(provider);
  }

  public static TelviLinStore newInstance(ActionDispatcher actionDispatcher) {
    return new TelviLinStore(actionDispatcher);
  }
}
