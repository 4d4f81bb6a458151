package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory whose store needs two inputs: the dispatcher and a LanraToSource, each held as
 * a provider.
 */
public final class LanraToStoreFactory implements Factory<LanraToStore> {
  private final Provider<ActionDispatcher> provider;

  private final Provider<LanraToSource> secondProvider;

  private LanraToStoreFactory(Provider<ActionDispatcher> provider,
      Provider<LanraToSource> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public LanraToStore get() {
    // Both providers are read on every call, dispatcher first, then the report source. This order
    // matches the LanraToStore constructor.
    return newInstance(provider.get(), secondProvider.get());
  }

  public static LanraToStoreFactory create(Provider<ActionDispatcher> provider,
      Provider<LanraToSource> secondProvider) {
    return new LanraToStoreFactory(provider, secondProvider);
  }

  public static LanraToStore newInstance(ActionDispatcher actionDispatcher,
      LanraToSource lanraToSource) {
    return new LanraToStore(actionDispatcher, lanraToSource);
  }
}
