package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Factory whose store needs two inputs: the dispatcher and a LanraToSource, each held as
 * a provider.
 */
public final class LanraToStoreFactory implements e_2<LanraToStore> {
  private final i_2<ActionDispatcher> provider;

  private final i_2<LanraToSource> secondProvider;

  private LanraToStoreFactory(i_2<ActionDispatcher> provider,
      i_2<LanraToSource> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public LanraToStore get() {
    // Both providers are read on every call, dispatcher first, then the report source. This order
    // matches the LanraToStore constructor.
    return newInstance(provider.get(), secondProvider.get());
  }

  public static LanraToStoreFactory create(i_2<ActionDispatcher> provider,
      i_2<LanraToSource> secondProvider) {
    return new LanraToStoreFactory(provider, secondProvider);
  }

  public static LanraToStore newInstance(ActionDispatcher actionDispatcher,
      LanraToSource lanraToSource) {
    return new LanraToStore(actionDispatcher, lanraToSource);
  }
}
