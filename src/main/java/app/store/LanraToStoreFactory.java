package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.LanraToRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory whose store needs three inputs: the dispatcher, a LanraToRepository and the navigation
 * progress store, each held as a provider.
 */
public final class LanraToStoreFactory implements Factory<LanraToStore> {
  private final Provider<ActionDispatcher> provider;

  private final Provider<LanraToRepository> secondProvider;

  private final Provider<NavigationStateHolder2> thirdProvider;

  private LanraToStoreFactory(Provider<ActionDispatcher> provider,
      Provider<LanraToRepository> secondProvider, Provider<NavigationStateHolder2> thirdProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public LanraToStore get() {
    // Both providers are read on every call, dispatcher first, then the report source. This order
    // matches the LanraToStore constructor.
    return newInstance(provider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static LanraToStoreFactory create(Provider<ActionDispatcher> provider,
      Provider<LanraToRepository> secondProvider, Provider<NavigationStateHolder2> thirdProvider) {
    return new LanraToStoreFactory(provider, secondProvider, thirdProvider);
  }

  public static LanraToStore newInstance(ActionDispatcher actionDispatcher,
      LanraToRepository lanraToRepository, NavigationStateHolder2 navigationProgressStore) {
    return new LanraToStore(actionDispatcher, lanraToRepository, navigationProgressStore);
  }
}
