package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.LanraToRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory whose store needs two inputs: the dispatcher and a LanraToRepository, each held as
 * a provider.
 */
public final class LanraToStoreFactory implements Factory<LanraToStore> {
  private final Provider<ActionDispatcher> provider;

  private final Provider<LanraToRepository> secondProvider;

  private LanraToStoreFactory(Provider<ActionDispatcher> provider,
      Provider<LanraToRepository> secondProvider) {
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
      Provider<LanraToRepository> secondProvider) {
    return new LanraToStoreFactory(provider, secondProvider);
  }

  public static LanraToStore newInstance(ActionDispatcher actionDispatcher,
      LanraToRepository lanraToRepository) {
    return new LanraToStore(actionDispatcher, lanraToRepository);
  }
}
