package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Produces FenviRenStore instances. Nothing is cached, and the dispatcher provider is read on
 * every get().
 */
public final class FenviRenStoreFactory implements e_2<FenviRenStore> {
  private final i_2<ActionDispatcher> provider;

  private FenviRenStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public FenviRenStore get() {
    // A new store per call.
    return newInstance(provider.get());
  }

  public static FenviRenStoreFactory create(i_2<ActionDispatcher> provider) {
    return new FenviRenStoreFactory(provider);
  }

  public static FenviRenStore newInstance(ActionDispatcher actionDispatcher) {
    return new FenviRenStore(actionDispatcher);
  }
}
