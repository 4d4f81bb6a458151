package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Creates NavigationProgressStore instances. The provider is stored unread until get() runs, so
 * creating the factory fetches no dispatcher.
 */
public final class NavigationProgressStoreFactory implements e_2<NavigationProgressStore> {
  private final i_2<ActionDispatcher> provider;

  private NavigationProgressStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public NavigationProgressStore get() {
    // Every call yields a separate store built around the provider's current dispatcher.
    return newInstance(provider.get());
  }

  public static NavigationProgressStoreFactory create(i_2<ActionDispatcher> provider) {
    return new NavigationProgressStoreFactory(provider);
  }

  public static NavigationProgressStore newInstance(ActionDispatcher actionDispatcher) {
    return new NavigationProgressStore(actionDispatcher);
  }
}
